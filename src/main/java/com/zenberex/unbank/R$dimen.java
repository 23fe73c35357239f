/*
 * Maps each dimension resource to an int identifier; code turns an id into a size through calls
 * such as Resources.getDimensionPixelSize, which applies the screen density to dp and sp values.
 * The 37 ids are distinct and cover 2131230720 to 2131230756 without gaps.
 */
package com.zenberex.unbank;

public final class R$dimen {
    /**
     * TitleSizeMainactivity comes first because uppercase letters sort before lowercase ones; its
     * id 2131230743 places it between marginloading at 2131230742 and
     * default_circle_indicator_radius at 2131230744.
     */
    public static final int TitleSizeMainactivity = 2131230743;
    public static final int activity_horizontal_margin = 2131230720;
    public static final int activity_vertical_margin = 2131230721;
    public static final int content_padding = 2131230738;
    public static final int default_circle_indicator_radius = 2131230744;
    public static final int default_circle_indicator_stroke_width = 2131230745;
    /**
     * Here name order and id order part: gap_width is 2131230747 while line_width, listed after
     * it, is 2131230746.
     */
    public static final int default_line_indicator_gap_width = 2131230747;
    public static final int default_line_indicator_line_width = 2131230746;
    public static final int default_line_indicator_stroke_width = 2131230748;
    public static final int default_title_indicator_clip_padding = 2131230749;
    public static final int default_title_indicator_footer_indicator_height = 2131230751;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131230752;
    public static final int default_title_indicator_footer_line_height = 2131230750;
    public static final int default_title_indicator_footer_padding = 2131230753;
    public static final int default_title_indicator_text_size = 2131230754;
    public static final int default_title_indicator_title_padding = 2131230755;
    public static final int default_title_indicator_top_padding = 2131230756;
    /**
     * detailSize at 2131230730 and hintSize at 2131230729 run in reverse of their listed order.
     */
    public static final int detailSize = 2131230730;
    public static final int hintSize = 2131230729;
    public static final int hotWordLargeSize = 2131230739;
    public static final int hotWordMiddleSize = 2131230740;
    public static final int hotWordSmallSize = 2131230741;
    public static final int icon_margin = 2131230736;
    public static final int largeSize = 2131230725;
    public static final int line_width = 2131230737;
    public static final int localTextSize = 2131230732;
    public static final int marginloading = 2131230742;
    public static final int middleSize = 2131230727;
    public static final int paddingLeft = 2131230722;
    public static final int paddingRight = 2131230723;
    public static final int setting_content_margin = 2131230733;
    public static final int setting_content_padding = 2131230734;
    public static final int shadow_width = 2131230724;
    public static final int smallTextSize = 2131230731;
    public static final int textSize = 2131230728;
    public static final int titleSize = 2131230726;
    public static final int title_padding = 2131230735;
}
