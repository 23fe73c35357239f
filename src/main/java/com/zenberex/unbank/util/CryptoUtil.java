/*
 * Computes lowercase hex MD5 digests of strings; getCrc concatenates its five arguments in a fixed
 * order and hashes the result into a request check code.
 */
package com.zenberex.unbank.util;

import java.security.MessageDigest;

/**
 * 校验用的摘要工具
 */
public class CryptoUtil {

	/**
	 * 小写十六进制的 MD5，null 按 "" 计算
	 */
	public static String md5(String s) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((s == null ? "" : s).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff lifts the signed byte into 0–255 so %02x always gives two digits: -1
				// gives "ff" and 10 gives "0a", so the 16 digest bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * 请求校验码：时间戳、imei、uid、密码摘要和数据依次拼接后的 MD5
	 */
	public static String getCrc(String timeStamp, String imei, String uid, String md5Password, String data) {
		// No separator goes between the parts, and a null argument is appended as "null".
		return md5(timeStamp + imei + uid + md5Password + data);
	}
}
