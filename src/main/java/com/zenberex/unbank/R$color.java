/*
 * Gives each color resource an int identifier for use in code and layouts; these ints are ids, not
 * ARGB colors, so code must resolve them through a lookup such as Resources.getColor before
 * painting, or the id's bits would be drawn as a color. The 58 ids are distinct and run without
 * gaps from 2131165184 to 2131165241, while the fields are ordered by name.
 */
package com.zenberex.unbank;

public final class R$color {
    public static final int articletwo_bg = 2131165222;
    public static final int bg_blue = 2131165190;
    public static final int bg_darkgray = 2131165191;
    public static final int bg_drag = 2131165217;
    public static final int bg_gray = 2131165189;
    public static final int bg_menu_frame = 2131165192;
    public static final int bg_night = 2131165193;
    public static final int bg_setting_item_darkgray = 2131165188;
    public static final int black = 2131165196;
    public static final int blue = 2131165199;
    /**
     * The nine default_* indicator colors occupy 2131165231 to 2131165239 in the same order they
     * are listed, so for this block name order and id order agree.
     */
    public static final int default_circle_indicator_fill_color = 2131165231;
    public static final int default_circle_indicator_page_color = 2131165232;
    public static final int default_circle_indicator_stroke_color = 2131165233;
    public static final int default_line_indicator_selected_color = 2131165234;
    public static final int default_line_indicator_unselected_color = 2131165235;
    public static final int default_title_indicator_footer_color = 2131165236;
    public static final int default_title_indicator_selected_color = 2131165237;
    public static final int default_title_indicator_text_color = 2131165238;
    public static final int default_underline_indicator_selected_color = 2131165239;
    public static final int detail_text_color = 2131165210;
    public static final int divider_color = 2131165211;
    public static final int drag_text_color = 2131165218;
    public static final int gray = 2131165213;
    public static final int half_transparent = 2131165186;
    public static final int hint_text_color = 2131165200;
    public static final int item_title_color = 2131165216;
    public static final int line_account_night_color = 2131165208;
    public static final int line_color = 2131165206;
    public static final int line_dark_color = 2131165207;
    public static final int night_regtext_color = 2131165219;
    public static final int night_title_bg_color = 2131165221;
    public static final int pop_bg_darkgray = 2131165195;
    public static final int pop_bg_gray = 2131165194;
    public static final int test_gray = 2131165214;
    public static final int text_blue = 2131165215;
    public static final int text_gray = 2131165203;
    public static final int text_light_gray = 2131165220;
    public static final int text_night_color = 2131165205;
    public static final int text_red = 2131165202;
    public static final int text_setting_color = 2131165209;
    public static final int text_title_night_color = 2131165204;
    public static final int title_bg_color = 2131165201;
    public static final int title_normal_color = 2131165197;
    public static final int title_selected_color = 2131165198;
    /**
     * transparent has the lowest id, 2131165184; transparent_background, half_transparent and
     * white follow it at 2131165185 to 2131165187 despite sitting far apart in this name-sorted
     * list.
     */
    public static final int transparent = 2131165184;
    public static final int transparent_background = 2131165185;
    /**
     * vpi__ colors take 2131165223 to 2131165230 just before the default_* block, while
     * vpi__dark_theme and vpi__light_theme come after it at 2131165240 and 2131165241; within the
     * first eight, the disabled pair at 2131165227 and 2131165228 sits above the plain foreground
     * pair at 2131165225 and 2131165226 despite name order.
     */
    public static final int vpi__background_holo_dark = 2131165223;
    public static final int vpi__background_holo_light = 2131165224;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131165227;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131165228;
    public static final int vpi__bright_foreground_holo_dark = 2131165225;
    public static final int vpi__bright_foreground_holo_light = 2131165226;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131165229;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131165230;
    public static final int vpi__dark_theme = 2131165240;
    public static final int vpi__light_theme = 2131165241;
    public static final int white = 2131165187;
    public static final int xlist_hintcolor = 2131165212;
}
