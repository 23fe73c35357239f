/*
 * Returns the current epoch time in milliseconds as a decimal string.
 */
package com.zenberex.unbank.util;

/**
 * 时间工具
 */
public class TimeUtil {

	/**
	 * 当前时间戳（毫秒）
	 */
	public static String getTimeStamp() {
		return String.valueOf(System.currentTimeMillis());
	}
}
