/*
 * String helpers: null-or-empty tests, regex filters for nicknames and phone or password input, a
 * length count that weights non-ASCII characters double, and split and join with literal
 * separators.
 */
package com.zenberex.unbank.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具：判空、输入过滤、昵称长度和拼接拆分
 */
public class StringUtil {

	/**
	 * null 或 "" 为空
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/**
	 * 字符数，汉字等非 ASCII 字符算 2 个
	 */
	public static int countChars(String s) {
		int count = 0;
		for (int i = 0; i < s.length(); i++) {
			// Any char above 0x7f counts 2: "ab" plus one Chinese character gives 1 + 1 + 2 = 4. A
			// null string throws.
			count += s.charAt(i) > 0x7f ? 2 : 1;
		}
		return count;
	}

	/**
	 * 昵称只保留字母、数字、下划线和汉字
	 */
	public static String filterNickName(String s) {
		return s.replaceAll("[^a-zA-Z0-9_\u4e00-\u9fa5]", "");
	}

	/**
	 * 昵称非空，不超过 24 个字符，且不含非法字符
	 */
	public static boolean isValidNickName(String s) {
		// Filtering leaves the string unchanged only when it holds no disallowed character. Twelve
		// Chinese characters reach the limit of 24.
		return isNotEmpty(s) && countChars(s) <= 24 && filterNickName(s).equals(s);
	}

	/**
	 * 手机号和密码输入只保留字母和数字
	 */
	public static String filterText(String s) {
		return s.replaceAll("[^a-zA-Z0-9]", "");
	}

	public static String filterIllegalChars(String s) {
		return filterText(s);
	}

	public static String stripInvalidChars(String s) {
		return filterText(s);
	}

	/**
	 * 按分隔符拆分，null 或 "" 得到空列表
	 */
	public static List<String> split(String s, String sep) {
		// Pattern.quote makes the separator literal, so "a.b" split on "." gives [a, b].
		// String.split drops trailing empty pieces, so "a,b," gives [a, b]. The result is a
		// mutable ArrayList.
		return isEmpty(s) ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split(Pattern.quote(sep))));
	}

	/**
	 * 用分隔符拼接，null 得到 ""
	 */
	public static String join(List<String> list, String sep) {
		return list == null ? "" : TextUtils.join(sep, list);
	}
}
