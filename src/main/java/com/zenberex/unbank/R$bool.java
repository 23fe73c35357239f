/*
 * Holds ids of five boolean resources, consecutive from 2131492864 to 2131492868 in name order;
 * code reads the actual true or false value through a lookup such as Resources.getBoolean.
 */
package com.zenberex.unbank;

public final class R$bool {
    public static final int default_circle_indicator_centered = 2131492864;
    public static final int default_circle_indicator_snap = 2131492865;
    public static final int default_line_indicator_centered = 2131492866;
    public static final int default_title_indicator_selected_bold = 2131492867;
    public static final int default_underline_indicator_fades = 2131492868;
}
