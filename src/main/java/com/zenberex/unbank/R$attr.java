/*
 * Assigns an int identifier to each custom XML attribute that views declare for layouts and
 * styles; the fields are listed by name, not by id. Because each field is a static final int with
 * a constant initializer, Java inlines its value into every class that reads it, so a changed id
 * only takes effect once those classes are recompiled. The 62 ids are distinct and together fill
 * the range 2130771968 to 2130772029 with no gap.
 */
package com.zenberex.unbank;

public final class R$attr {
    /**
     * backgroundimage is 2130771971, the fourth id in the range, coming after roundWidth,
     * roundHeight and isShowRoundCorner at 2130771968 to 2130771970, which sit further down this
     * name-sorted list.
     */
    public static final int backgroundimage = 2130771971;
    public static final int behindOffset = 2130771975;
    public static final int behindScrollScale = 2130771977;
    public static final int behindWidth = 2130771976;
    public static final int centered = 2130772005;
    public static final int clipPadding = 2130772016;
    public static final int fadeDegree = 2130771983;
    public static final int fadeDelay = 2130772028;
    public static final int fadeEnabled = 2130771982;
    public static final int fadeLength = 2130772029;
    public static final int fades = 2130772027;
    public static final int fillColor = 2130772009;
    public static final int footerColor = 2130772017;
    public static final int footerIndicatorHeight = 2130772020;
    public static final int footerIndicatorStyle = 2130772019;
    public static final int footerIndicatorUnderlinePadding = 2130772021;
    public static final int footerLineHeight = 2130772018;
    public static final int footerPadding = 2130772022;
    public static final int gapWidth = 2130772015;
    public static final int isShowRoundCorner = 2130771970;
    public static final int linePosition = 2130772023;
    public static final int lineWidth = 2130772014;
    public static final int mode = 2130771972;
    /**
     * night_vpiTabPageIndicatorStyle is sorted apart from the other vpi* constants, yet its id
     * 2130772003 falls between vpiTabPageIndicatorStyle at 2130772002 and
     * vpiUnderlinePageIndicatorStyle at 2130772004.
     */
    public static final int night_vpiTabPageIndicatorStyle = 2130772003;
    public static final int pageColor = 2130772010;
    public static final int radius = 2130772011;
    public static final int roundHeight = 2130771969;
    public static final int roundWidth = 2130771968;
    public static final int selectedBold = 2130772024;
    public static final int selectedColor = 2130772006;
    public static final int selectorDrawable = 2130771985;
    public static final int selectorEnabled = 2130771984;
    public static final int shadowDrawable = 2130771980;
    public static final int shadowWidth = 2130771981;
    public static final int snap = 2130772012;
    public static final int strokeColor = 2130772013;
    public static final int strokeWidth = 2130772007;
    /**
     * The twelve swipe* constants hold the consecutive ids 2130771986 to 2130771997, though name
     * order scatters them: swipeOpenOnLongPress, listed last, has the lowest id and
     * swipeDrawableUnchecked the highest.
     */
    public static final int swipeActionLeft = 2130771994;
    public static final int swipeActionRight = 2130771995;
    public static final int swipeAnimationTime = 2130771987;
    public static final int swipeBackView = 2130771992;
    public static final int swipeCloseAllItemsWhenMoveList = 2130771990;
    public static final int swipeDrawableChecked = 2130771996;
    public static final int swipeDrawableUnchecked = 2130771997;
    public static final int swipeFrontView = 2130771991;
    public static final int swipeMode = 2130771993;
    public static final int swipeOffsetLeft = 2130771988;
    public static final int swipeOffsetRight = 2130771989;
    public static final int swipeOpenOnLongPress = 2130771986;
    public static final int titlePadding = 2130772025;
    public static final int topPadding = 2130772026;
    public static final int touchModeAbove = 2130771978;
    public static final int touchModeBehind = 2130771979;
    public static final int unselectedColor = 2130772008;
    public static final int viewAbove = 2130771973;
    public static final int viewBehind = 2130771974;
    public static final int vpiCirclePageIndicatorStyle = 2130771998;
    public static final int vpiIconPageIndicatorStyle = 2130771999;
    public static final int vpiLinePageIndicatorStyle = 2130772000;
    public static final int vpiTitlePageIndicatorStyle = 2130772001;
    public static final int vpiTabPageIndicatorStyle = 2130772002;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772004;
}
