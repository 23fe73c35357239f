/*
 * Forwards one-argument debug messages to Logger.debug under the fixed tag "DebugLog".
 */
package com.zenberex.unbank.util;

/**
 * 调试输出，交给 Logger 输出
 */
public class DebugLog {

	public static void print(String msg) {
		Logger.debug("DebugLog", msg);
	}
}
