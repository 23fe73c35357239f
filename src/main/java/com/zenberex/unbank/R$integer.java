/*
 * Holds five named int constants written in hexadecimal, consecutive from 0x7f0d0000 to
 * 0x7f0d0004, copied at compile time into any class that uses them.
 */
package com.zenberex.unbank;

public final class R$integer {
	public static final int default_circle_indicator_orientation = 0x7f0d0000;
	public static final int default_title_indicator_footer_indicator_style = 0x7f0d0001;
	public static final int default_title_indicator_line_position = 0x7f0d0002;
	public static final int default_underline_indicator_fade_delay = 0x7f0d0003;
	public static final int default_underline_indicator_fade_length = 0x7f0d0004;
}
