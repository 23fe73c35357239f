/*
 * Passes tagged network-layer messages to Logger at debug, info and verbose level.
 */
package com.zenberex.unbank.util;

/**
 * 网络层日志，交给 Logger 输出
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		Logger.debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		Logger.info(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		Logger.verbose(tag, msg);
	}
}
