/*
 * Maps several aliases onto four android.util.Log levels. d, debug, log and print go to Log.d; i
 * and info go to Log.i; v, verbose and trace go to Log.v; error goes to Log.e.
 */
package com.zenberex.unbank.util;

import android.util.Log;

/**
 * 日志输出工具，各级别写入 android.util.Log
 */
public class Logger {

	public static void d(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" before logging.
		Log.d(tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void log(String tag, String msg) {
		d(tag, msg);
	}

	public static void print(String tag, String msg) {
		d(tag, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void info(String tag, String msg) {
		i(tag, msg);
	}

	public static void v(String tag, String msg) {
		Log.v(tag, String.valueOf(msg));
	}

	public static void verbose(String tag, String msg) {
		v(tag, msg);
	}

	public static void trace(String tag, String msg) {
		v(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
