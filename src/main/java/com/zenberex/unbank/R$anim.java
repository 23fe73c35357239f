/*
 * Holds int identifiers for ten animation resources, numbered consecutively from 2130968576 to
 * 2130968585 in name order; callers pass an id to Android's animation loader rather than a file
 * path.
 */
package com.zenberex.unbank;

public final class R$anim {
    public static final int bottom_in = 2130968576;
    public static final int bottom_out = 2130968577;
    public static final int in_from_left = 2130968578;
    public static final int in_from_right = 2130968579;
    public static final int loading = 2130968580;
    public static final int out_to_left = 2130968581;
    public static final int out_to_right = 2130968582;
    public static final int pop_in = 2130968583;
    public static final int pop_out = 2130968584;
    public static final int testalpha = 2130968585;
}
