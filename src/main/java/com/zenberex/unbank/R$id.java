/*
 * Holds 462 public compile-time int constants, one per name, with no methods and no mutable state;
 * other code reads them as R$id.name and can never change them. Each field is static final and set
 * from a literal, so Java copies its value into every class that uses it at compile time, and a
 * changed number only takes effect in classes recompiled against this file. The declarations run
 * in name order rather than value order: left (2131099648) sits far down the list while
 * action_settings (2131100108) is near the top.
 */
package com.zenberex.unbank;

/**
 * Declared final, so it cannot be subclassed; no constructor is written, so Java supplies a public
 * no-argument one, but an instance would carry no instance state, so callers reach every member
 * statically. The $ is an ordinary identifier character here, so the name must be written with it
 * in full.
 */
public final class R$id {
    /**
     * action_settings (2131100108) and menu_lock (2131100109) differ by one, yet they sit at
     * opposite ends of the listing because placement follows the name; finding the field for a
     * given number means scanning the whole class, not a neighbouring line.
     */
    public static final int action_settings = 2131100108;
    public static final int actionbarLayout = 2131100040;
    public static final int article_ll_a = 2131099692;
    public static final int article_top = 2131099703;
    public static final int articles = 2131099725;
    public static final int articletwo_ll_back = 2131099700;
    public static final int articletwo_ll_refresh = 2131099702;
    public static final int atDescTextView = 2131100051;
    public static final int atLayout = 2131100046;
    public static final int atTextView = 2131100050;
    public static final int back = 2131100063;
    public static final int backImageView = 2131100054;
    /**
     * The fourteen names both, bottom, choice, dismiss, fullscreen, left, margin, none, reveal,
     * right, selected_view, top, triangle and underline each take one value in the run from
     * 2131099648 (left) to 2131099661 (top), though alphabetical placement spreads them across the
     * file.
     */
    public static final int both = 2131099654;
    public static final int bottom = 2131099660;
    public static final int bottom_title = 2131099690;
    public static final int bs_include = 2131099952;
    /**
     * Because each field is a compile-time constant, it can serve as a case label in a switch; two
     * fields with the same number could not both label cases of one switch, so values that a
     * switch dispatches on must stay distinct.
     */
    public static final int btn_accounts_logout = 2131099896;
    public static final int btn_cancel = 2131099869;
    public static final int btn_changepwd_compelete = 2131099738;
    public static final int btn_clear = 2131100002;
    /**
     * Typed as plain int rather than an enum, so the compiler accepts any int where one of these
     * is used and cannot tell a constant from this class apart from an unrelated number.
     */
    public static final int btn_comment = 2131099743;
    public static final int btn_commit = 2131099741;
    public static final int btn_confirm = 2131099868;
    public static final int btn_custom_back = 2131099778;
    public static final int btn_feedback_compelete = 2131099810;
    public static final int btn_getback_getcode = 2131099815;
    public static final int btn_getback_next = 2131099819;
    public static final int btn_goback = 2131100088;
    public static final int btn_local_back = 2131099842;
    public static final int btn_local_cancel = 2131099845;
    public static final int btn_local_refresh = 2131099851;
    public static final int btn_local_search = 2131099844;
    public static final int btn_login_log = 2131099862;
    public static final int btn_more_column = 2131099676;
    public static final int btn_next = 2131099811;
    public static final int btn_pop_close = 2131099917;
    public static final int btn_regist = 2131099861;
    public static final int btn_regist_reg = 2131099947;
    public static final int btn_reset_compelete = 2131099966;
    /**
     * btn_save (2131099694), btn_share (2131099695), btn_useful (2131099696), tv_useful_count
     * (2131099697), ll_comment (2131099698) and tv_comment_coun (2131099699) form one unbroken run
     * of values even though their names scatter them across the alphabetical listing.
     */
    public static final int btn_save = 2131099694;
    public static final int btn_search = 2131099872;
    public static final int btn_search_cancel = 2131099998;
    public static final int btn_share = 2131099695;
    public static final int btn_showpop = 2131099717;
    public static final int btn_stow_delete = 2131100067;
    public static final int btn_upgrade_cancel = 2131099687;
    public static final int btn_upgrade_confir = 2131099686;
    public static final int btn_useful = 2131099696;
    public static final int catalog = 2131099831;
    public static final int cb_login_safe = 2131099864;
    public static final int cb_regist_agree = 2131099948;
    public static final int check = 2131099908;
    public static final int checkedImageView = 2131100059;
    public static final int choice = 2131099657;
    public static final int closeImageView = 2131100044;
    public static final int column = 2131099673;
    public static final int comment_content = 2131099799;
    public static final int comment_list_item = 2131099794;
    public static final int comment_text_length = 2131099744;
    public static final int comment_time = 2131099798;
    public static final int condition_relay1 = 2131099753;
    public static final int condition_relay2 = 2131099758;
    public static final int condition_time1_cancel = 2131099752;
    public static final int condition_time1_clear = 2131099751;
    /**
     * The condition_time1 values interleave with an unrelated name: sp1 is 2131099747, textView1
     * (listed much lower) is 2131099748, sp2 is 2131099749, then sure, clear and cancel follow at
     * 2131099750 to 2131099752, so the digit in a name says nothing about where its value falls.
     */
    public static final int condition_time1_sp1 = 2131099747;
    public static final int condition_time1_sp2 = 2131099749;
    public static final int condition_time1_sure = 2131099750;
    public static final int condition_time2_clear = 2131099761;
    public static final int condition_time2_iv1 = 2131099754;
    public static final int condition_time2_iv2 = 2131099756;
    public static final int condition_time2_lv = 2131099757;
    public static final int condition_time2_sure = 2131099759;
    public static final int condition_time2_today = 2131099760;
    public static final int condition_time2_tv = 2131099755;
    public static final int conditionselect_item_cb = 2131099762;
    public static final int conditionselect_item_tv = 2131099763;
    /**
     * et1 to et9 are consecutive, 2131099765 to 2131099773, with consult_cd_item_tv one below and
     * consult_cd_item_tv_search one above; for example et5 is 2131099764 + 5 = 2131099769, an
     * offset that holds only while these nine values stay consecutive.
     */
    public static final int consult_cd_item_et1 = 2131099765;
    public static final int consult_cd_item_et2 = 2131099766;
    public static final int consult_cd_item_et3 = 2131099767;
    public static final int consult_cd_item_et4 = 2131099768;
    public static final int consult_cd_item_et5 = 2131099769;
    public static final int consult_cd_item_et6 = 2131099770;
    public static final int consult_cd_item_et7 = 2131099771;
    public static final int consult_cd_item_et8 = 2131099772;
    public static final int consult_cd_item_et9 = 2131099773;
    public static final int consult_cd_item_tv = 2131099764;
    public static final int consult_cd_item_tv_search = 2131099774;
    public static final int country_lvcountry = 2131099855;
    public static final int ctvName = 2131099730;
    public static final int custom_column_top = 2131099777;
    public static final int custom_top = 2131099776;
    public static final int delete_search_history = 2131100004;
    public static final int dismiss = 2131099656;
    public static final int disscuss_top = 2131099783;
    public static final int distuss_list = 2131099786;
    public static final int divider = 2131099675;
    public static final int edit = 2131099843;
    public static final int edit_search = 2131099995;
    public static final int et_accounts_username = 2131099887;
    public static final int et_comment = 2131099742;
    public static final int et_confirm_newpassword = 2131099737;
    public static final int et_feedback_content = 2131099807;
    public static final int et_feedback_phonenum = 2131099809;
    public static final int et_getback_authcode = 2131099816;
    public static final int et_getback_phonenum = 2131099814;
    /**
     * et_login_phonenum (2131099857) and et_login_pwd (2131099860) are three apart; the values
     * between them belong to img_show_pwd (2131099858) and img_login_password (2131099859), which
     * sort elsewhere by name.
     */
    public static final int et_login_phonenum = 2131099857;
    public static final int et_login_pwd = 2131099860;
    public static final int et_newpassword = 2131099736;
    public static final int et_oldpassword = 2131099735;
    public static final int et_regist_authcode = 2131099944;
    public static final int et_regist_password = 2131099942;
    public static final int et_regist_phonenum = 2131099940;
    public static final int et_reset_confirm = 2131099965;
    public static final int et_reset_pwd = 2131099964;
    public static final int example_row_b_action_1 = 2131100071;
    public static final int example_row_tv_title = 2131100072;
    public static final int favour = 2131099800;
    public static final int favour_count = 2131099802;
    public static final int fl_home_fragment_allnonet = 2131099837;
    public static final int fl_home_fragment_nonet = 2131099838;
    public static final int fl_message_center = 2131099874;
    public static final int fl_my_comment = 2131099898;
    public static final int fl_stow = 2131100061;
    public static final int free_liner = 2131099812;
    public static final int free_report_cancel = 2131099732;
    public static final int free_report_gotobuy = 2131099734;
    public static final int free_report_gv = 2131099733;
    public static final int free_report_rmb = 2131099731;
    public static final int free_tobuy = 2131099813;
    public static final int front = 2131100064;
    public static final int fullscreen = 2131099651;
    public static final int grad_item = 2131099806;
    public static final int gridView = 2131100056;
    public static final int gridview_selected = 2131099780;
    public static final int gridview_unselected = 2131099782;
    public static final int guidePages = 2131099914;
    public static final int hScrollView = 2131100048;
    public static final int header_title_tv = 2131099740;
    public static final int home_fragment_allbg = 2131099822;
    public static final int home_fragment_articles = 2131099823;
    public static final int home_layout = 2131099672;
    public static final int hot_cities = 2131099853;
    public static final int icon = 2131099907;
    public static final int image = 2131100087;
    public static final int imageRemoveBtn = 2131100053;
    /**
     * imageView (2131100052) and imageView1 (2131099854) share a prefix but are separate fields
     * 198 apart in value; Java names are case-sensitive too, so gridView and gridview_selected are
     * likewise unrelated constants.
     */
    public static final int imageView = 2131100052;
    public static final int imageView1 = 2131099854;
    public static final int image_red = 2131099671;
    public static final int imagesLinearLayout = 2131100049;
    public static final int img_accounts_uploadPortrait = 2131099885;
    public static final int img_article_time = 2131099711;
    public static final int img_favour = 2131099801;
    public static final int img_left = 2131099833;
    public static final int img_login_password = 2131099859;
    public static final int img_my_accounts_changePwd = 2131099891;
    public static final int img_my_accounts_uploadPhoto = 2131099893;
    public static final int img_regist_pwd = 2131099941;
    public static final int img_rightmenu_theme = 2131099983;
    public static final int img_show_pwd = 2131099858;
    public static final int img_stow = 2131100066;
    public static final int img_subject = 2131099706;
    public static final int img_title = 2131099829;
    public static final int imgbtn_accounts_edit = 2131099889;
    public static final int imgbtn_goback = 2131099663;
    public static final int imgbtn_regist_get_authcode = 2131099943;
    public static final int imgbtn_top_left = 2131099668;
    public static final int imgbtn_top_right = 2131099670;
    public static final int indicator = 2131099677;
    public static final int iv = 2131099682;
    /**
     * iv1, iv2 and iv3_article_item are 2131099720, 2131099721 and 2131099722, while
     * iv_article_item1 on the line above is 2131099719; the similar spellings are four distinct
     * fields, so swapping one for another still compiles but yields a different number.
     */
    public static final int iv1_article_item = 2131099720;
    public static final int iv2_article_item = 2131099721;
    public static final int iv3_article_item = 2131099722;
    public static final int ivLogo = 2131099729;
    public static final int iv_article_item1 = 2131099719;
    public static final int iv_article_loading = 2131099701;
    public static final int iv_discuss_loading = 2131099784;
    public static final int iv_hot_comment = 2131099788;
    public static final int iv_login = 2131099971;
    public static final int iv_message_center_default = 2131099876;
    public static final int iv_new_comment = 2131099791;
    /**
     * iv_previous (2131099921), iv_play (2131099922) and iv_next (2131099923) take consecutive
     * values in that order, which alphabetical sorting breaks up into next, play, previous.
     */
    public static final int iv_next = 2131099923;
    public static final int iv_play = 2131099922;
    public static final int iv_previous = 2131099921;
    public static final int iv_rec_app_down = 2131099928;
    public static final int iv_rec_app_item = 2131099925;
    public static final int iv_rightmenu_clearcache = 2131099989;
    public static final int iv_rightmenu_clearcache_redponit = 2131099990;
    public static final int iv_rightmenu_comment = 2131099979;
    public static final int iv_rightmenu_font = 2131099981;
    public static final int iv_rightmenu_message = 2131099976;
    public static final int iv_rightmenu_message_redpoint = 2131099977;
    public static final int iv_rightmenu_recommend = 2131099987;
    public static final int iv_rightmenu_setting = 2131099985;
    public static final int iv_rightmenu_stow = 2131099974;
    public static final int iv_setting_bounded = 2131100013;
    public static final int iv_setting_feedback = 2131100026;
    public static final int iv_setting_fontsize = 2131100015;
    public static final int iv_setting_recommend_to_friends = 2131100029;
    public static final int iv_setting_recommendedApplications = 2131100032;
    public static final int iv_setting_user = 2131100010;
    public static final int iv_setting_version = 2131100035;
    public static final int iv_showpop = 2131099716;
    public static final int iv_soft_update = 2131099993;
    public static final int iv_usefulcount = 2131099715;
    public static final int layout = 2131099832;
    public static final int lblWord = 2131099821;
    public static final int lbl_copy = 2131099746;
    public static final int lbl_edit_column = 2131099781;
    public static final int lbl_hot_cities = 2131099852;
    public static final int lbl_located_province = 2131099849;
    public static final int lbl_mycolumn = 2131099779;
    public static final int lbl_reply = 2131099745;
    public static final int lbl_top_center = 2131100089;
    /**
     * left (2131099648) and right (2131099649) are adjacent values though about a hundred lines
     * apart in the listing.
     */
    public static final int left = 2131099648;
    public static final int list_history = 2131099847;
    public static final int list_search_history = 2131100001;
    public static final int llItem = 2131099728;
    public static final int ll_accounts_edit = 2131099888;
    public static final int ll_accounts_gallery = 2131099894;
    public static final int ll_accounts_takePhoto = 2131099895;
    public static final int ll_comment = 2131099698;
    public static final int ll_discuss_list_item_head = 2131099795;
    public static final int ll_hot_comment = 2131099790;
    public static final int ll_leftmenu_comment = 2131099978;
    public static final int ll_leftmenu_main = 2131099835;
    public static final int ll_login_dialog = 2131099866;
    public static final int ll_login_safe = 2131099863;
    public static final int ll_message_center_default = 2131099875;
    public static final int ll_message_center_title = 2131099880;
    public static final int ll_my_comment = 2131099787;
    public static final int ll_my_comment_default = 2131099899;
    public static final int ll_my_comment_item_title = 2131099901;
    public static final int ll_new_comment = 2131099793;
    public static final int ll_pop_play = 2131099920;
    public static final int ll_reightmenu_version = 2131099991;
    public static final int ll_rightmenu_enshrine = 2131099973;
    public static final int ll_rightmenu_head = 2131099969;
    public static final int ll_rightmenu_main = 2131099968;
    public static final int ll_rightmenu_recommend = 2131099986;
    public static final int ll_rightmenu_setting = 2131099984;
    public static final int ll_rightmenu_textsize = 2131099980;
    public static final int ll_rightmenu_theme = 2131099982;
    public static final int ll_stow_default = 2131100065;
    public static final int ll_textsize_bg = 2131100080;
    public static final int ll_textsize_pop_large = 2131100078;
    public static final int ll_textsize_pop_middle = 2131100076;
    public static final int ll_textsize_pop_small = 2131100074;
    public static final int ll_title = 2131099918;
    public static final int ll_vp = 2131099826;
    /**
     * A shared prefix does not mean close values: loading_progressbar is 2131099839 while
     * loading_progressbar_update is 2131099691, 148 lower.
     */
    public static final int loading_progressbar = 2131099839;
    public static final int loading_progressbar_update = 2131099691;
    public static final int loading_text = 2131099840;
    public static final int local_edit = 2131099846;
    public static final int local_top = 2131099841;
    public static final int located_province = 2131099848;
    public static final int login_rl = 2131099970;
    public static final int logoImageView = 2131100057;
    public static final int lvPlats = 2131099727;
    public static final int lv_home_fragment_articles = 2131099870;
    public static final int lv_leftmenu = 2131099836;
    public static final int lv_message_center = 2131099879;
    public static final int lv_my_comment = 2131099900;
    public static final int lv_recApp = 2131099930;
    public static final int lv_stow = 2131100062;
    public static final int lv_topic = 2131100090;
    public static final int main = 2131099723;
    public static final int mainRelLayout = 2131100041;
    public static final int main_layout = 2131099679;
    public static final int main_num_update = 2131099824;
    public static final int margin = 2131099650;
    public static final int menu_frame = 2131099834;
    /**
     * menu_lock (2131100109) leaves 2147483647 − 2131100109 = 16383538 of headroom below
     * Integer.MAX_VALUE, so these positive values fit in int without wrapping to negative.
     */
    public static final int menu_lock = 2131100109;
    public static final int more = 2131099674;
    public static final int nameTextView = 2131100058;
    public static final int no_search_result = 2131100000;
    public static final int none = 2131099653;
    public static final int okImageView = 2131100055;
    public static final int pager = 2131099678;
    public static final int pagerguide = 2131099828;
    public static final int paid_gv_item_iv = 2131099910;
    public static final int paid_gv_item_tv = 2131099911;
    public static final int paidreport_grid = 2131099913;
    public static final int paidreport_pull_to_refresh_view = 2131099912;
    public static final int pg_upgrade = 2131099688;
    public static final int photoAndVideo = 2131099825;
    public static final int pointlayout = 2131099916;
    public static final int pop_gv = 2131100008;
    public static final int pop_oneyear = 2131100005;
    public static final int pop_threeyear = 2131100007;
    public static final int pop_twoyear = 2131100006;
    public static final int pop_view = 2131099871;
    /**
     * The pull_to entries occupy eight consecutive values: header 2131099931, load_progress
     * 2131099932, load_text 2131099933, load_image 2131099934, refresh_progress 2131099935,
     * refresh_image 2131099936, refresh_text 2131099937 and updated_at 2131099938;
     * pull_to_refresh_view, despite its prefix, is 2131099785.
     */
    public static final int pull_to_load_image = 2131099934;
    public static final int pull_to_load_progress = 2131099932;
    public static final int pull_to_load_text = 2131099933;
    public static final int pull_to_refresh_header = 2131099931;
    public static final int pull_to_refresh_image = 2131099936;
    public static final int pull_to_refresh_progress = 2131099935;
    public static final int pull_to_refresh_text = 2131099937;
    public static final int pull_to_refresh_updated_at = 2131099938;
    public static final int pull_to_refresh_view = 2131099785;
    /**
     * The rb_textsize values step by two because ll_textsize_pop fields fill the gaps: ll small
     * 2131100074, rb small 2131100075, ll middle 2131100076, rb middle 2131100077, ll large
     * 2131100078, rb large 2131100079.
     */
    public static final int rb_textsize_large = 2131100079;
    public static final int rb_textsize_middle = 2131100077;
    public static final int rb_textsize_small = 2131100075;
    /**
     * The rbtn_setting_fontsize trio steps by one, small 2131100019, mid 2131100020, big
     * 2131100021, right after rg_setting_fontsize at 2131100018; listing order big, mid, small is
     * the reverse of value order.
     */
    public static final int rbtn_setting_fontsize_big = 2131100021;
    public static final int rbtn_setting_fontsize_mid = 2131100020;
    public static final int rbtn_setting_fontsize_small = 2131100019;
    public static final int relativeLayout1 = 2131099996;
    public static final int relay_all = 2131099994;
    public static final int report_online_center = 2131099960;
    public static final int report_online_content = 2131099961;
    public static final int report_online_cost = 2131099956;
    public static final int report_online_freeread = 2131099957;
    public static final int report_online_image = 2131099954;
    public static final int report_online_more = 2131099958;
    public static final int report_online_reportname = 2131099955;
    public static final int report_online_title = 2131099953;
    public static final int report_scro = 2131099962;
    public static final int reveal = 2131099655;
    public static final int rg_setting_fontsize = 2131100018;
    public static final int right = 2131099649;
    public static final int rightmenu_id = 2131099967;
    public static final int rl_about_title = 2131099662;
    public static final int rl_accounts_changePwd = 2131099890;
    public static final int rl_accounts_uploadPhoto = 2131099892;
    public static final int rl_article1 = 2131099718;
    public static final int rl_auth_title = 2131099726;
    public static final int rl_message_center_title = 2131099873;
    public static final int rl_my_comment_title = 2131099897;
    public static final int rl_recommened_app_title = 2131099929;
    public static final int rl_rightmenu_cleancache = 2131099988;
    public static final int rl_rightmenu_message = 2131099975;
    public static final int rl_setting_about = 2131100038;
    public static final int rl_setting_bounded = 2131100012;
    public static final int rl_setting_clearCache = 2131100022;
    public static final int rl_setting_feedback = 2131100025;
    public static final int rl_setting_fontsize = 2131100016;
    public static final int rl_setting_myaccounts = 2131100009;
    public static final int rl_setting_recommend_to_friends = 2131100028;
    public static final int rl_setting_recommendedApplications = 2131100031;
    public static final int rl_setting_version = 2131100034;
    public static final int rl_title = 2131099739;
    public static final int scrollview = 2131099915;
    public static final int search_btn = 2131099997;
    public static final int search_edit = 2131099999;
    public static final int search_result = 2131100003;
    public static final int selected_view = 2131099652;
    public static final int show = 2131099963;
    public static final int show_more = 2131099804;
    public static final int sidebar = 2131099856;
    public static final int slidingmenumain = 2131100060;
    public static final int sub_comment = 2131099803;
    public static final int sv = 2131099665;
    public static final int tag_content = 2131100073;
    public static final int text = 2131099909;
    public static final int textCounterTextView = 2131100047;
    public static final int textEditText = 2131100045;
    public static final int textView1 = 2131099748;
    public static final int time_left = 2131099710;
    public static final int time_useful_count = 2131099709;
    public static final int title = 2131099705;
    public static final int titleEditText = 2131100043;
    public static final int titleLayout = 2131100042;
    public static final int title_goback = 2131100084;
    public static final int title_name = 2131100085;
    public static final int toast_layout_root = 2131100086;
    public static final int tobuy = 2131099959;
    public static final int top = 2131099661;
    public static final int top_title = 2131099667;
    /**
     * The tree_view fields take 2131100091 (relay) to 2131100095 (lv) in five consecutive values;
     * tree_view_lv is listed first by name but holds the highest of the five.
     */
    public static final int tree_view_lv = 2131100095;
    public static final int tree_view_relay = 2131100091;
    public static final int tree_view_reset = 2131100092;
    public static final int tree_view_slall = 2131100093;
    public static final int tree_view_sure = 2131100094;
    public static final int triangle = 2131099658;
    public static final int tv = 2131099681;
    public static final int tv_accounts_tip = 2131099884;
    public static final int tv_accounts_username = 2131099886;
    public static final int tv_article_comment = 2131099693;
    public static final int tv_articletitle = 2131099707;
    public static final int tv_comment_coun = 2131099699;
    public static final int tv_content = 2131099708;
    public static final int tv_feedback_textNum = 2131099808;
    public static final int tv_getback_countdown = 2131099818;
    public static final int tv_getback_sendtime = 2131099817;
    public static final int tv_login_dialog_title = 2131099867;
    public static final int tv_login_getbackpwd = 2131099865;
    public static final int tv_message_center_item_subcontent = 2131099882;
    public static final int tv_message_center_item_time = 2131099883;
    public static final int tv_message_center_item_title = 2131099881;
    public static final int tv_message_center_one = 2131099877;
    public static final int tv_message_center_two = 2131099878;
    public static final int tv_my_comment_item_commentcount = 2131099906;
    public static final int tv_my_comment_item_subcontent = 2131099903;
    public static final int tv_my_comment_item_time = 2131099904;
    public static final int tv_my_comment_item_title = 2131099902;
    public static final int tv_my_comment_item_upcount = 2131099905;
    public static final int tv_no_hot_comment = 2131099789;
    public static final int tv_no_new_comment = 2131099792;
    public static final int tv_play_title = 2131099919;
    public static final int tv_rec_app_subcontent = 2131099927;
    public static final int tv_rec_app_title = 2131099926;
    public static final int tv_regist = 2131099939;
    public static final int tv_regist_agreement = 2131099949;
    public static final int tv_regist_countdown = 2131099946;
    public static final int tv_regist_sendtime = 2131099945;
    public static final int tv_rightmenu_username = 2131099972;
    public static final int tv_setting_bounded = 2131100014;
    public static final int tv_setting_feedback = 2131100027;
    public static final int tv_setting_recommend_to_friends = 2131100030;
    public static final int tv_setting_recommendedApplications = 2131100033;
    public static final int tv_setting_username = 2131100011;
    public static final int tv_setting_version = 2131100037;
    public static final int tv_setting_version_text = 2131100036;
    /**
     * Renaming a field such as tv_settting_cacheSize (2131100024) breaks compilation of every
     * source that names it, while classes compiled earlier keep running with the copied number, so
     * a rename and a value change both need a full rebuild to stay consistent.
     */
    public static final int tv_settting_cacheSize = 2131100024;
    public static final int tv_settting_clearCache = 2131100023;
    public static final int tv_settting_fontsize = 2131100017;
    public static final int tv_softversion = 2131099992;
    public static final int tv_stow_item_time = 2131100070;
    public static final int tv_stow_subcontent = 2131100069;
    public static final int tv_stow_title = 2131100068;
    public static final int tv_textsize_pop_large = 2131100083;
    public static final int tv_textsize_pop_middle = 2131100082;
    public static final int tv_textsize_pop_small = 2131100081;
    public static final int tv_title = 2131099664;
    public static final int tv_title_info = 2131099684;
    public static final int tv_title_infomsg = 2131099685;
    public static final int tv_top_articles = 2131099724;
    public static final int tv_top_center = 2131099669;
    public static final int tv_turntoFeedback = 2131099950;
    public static final int tv_updatetime = 2131099712;
    public static final int tv_useful_count = 2131099697;
    public static final int tv_usefulcou = 2131099714;
    public static final int txt_located_province = 2131099850;
    public static final int underline = 2131099659;
    public static final int useful_right = 2131099713;
    public static final int user_location = 2131099805;
    public static final int userhead = 2131099796;
    public static final int username = 2131099797;
    public static final int view_pager = 2131099680;
    public static final int viewgroup_btn = 2131099683;
    public static final int vp_anim = 2131099820;
    public static final int vp_pagerxlist = 2131099827;
    public static final int vpindicator = 2131099830;
    /**
     * webview (2131100096) and the wv_ fields below spread widely, from wv_about at 2131099666 to
     * wv_shop at 2131100039, so grouping by prefix in the listing does not group the values.
     */
    public static final int webview = 2131100096;
    public static final int wv_about = 2131099666;
    public static final int wv_agreement = 2131099775;
    public static final int wv_article = 2131099689;
    public static final int wv_articletwo = 2131099704;
    public static final int wv_push = 2131099924;
    public static final int wv_reply = 2131099951;
    public static final int wv_shop = 2131100039;
    /**
     * The eleven xlistview fields fill 2131100097 to 2131100107 with header and footer mixed:
     * footer_content, footer_load, then header_progressbar at 2131100099, then footer_load_text
     * and footer_hint_textview, then the remaining header fields up to header_arrow.
     */
    public static final int xlistview_footer_content = 2131100097;
    public static final int xlistview_footer_hint_textview = 2131100101;
    public static final int xlistview_footer_load = 2131100098;
    public static final int xlistview_footer_load_text = 2131100100;
    public static final int xlistview_header_arrow = 2131100107;
    public static final int xlistview_header_content = 2131100102;
    public static final int xlistview_header_hint_textview = 2131100104;
    public static final int xlistview_header_last_time = 2131100105;
    public static final int xlistview_header_progressbar = 2131100099;
    public static final int xlistview_header_text = 2131100103;
    /**
     * xlistview_header_time (2131100106) sits one above header_last_time (2131100105) and one
     * below header_arrow (2131100107); since all are plain ints, the compiler cannot flag one name
     * used in place of its neighbour.
     */
    public static final int xlistview_header_time = 2131100106;
}
