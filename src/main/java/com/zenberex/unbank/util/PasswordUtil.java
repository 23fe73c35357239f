/*
 * Checks phone numbers by pattern, passwords by length, and compares two strings for equality; the
 * remaining methods are aliases for these.
 */
package com.zenberex.unbank.util;

/**
 * 手机号和密码规则：手机号为 1 开头的 11 位数字，密码为 6 到 16 个字符
 */
public class PasswordUtil {

	public static boolean isValidPhone(String phone) {
		// matches requires the whole string to fit: a 1 followed by exactly 10 digits, so 11
		// digits in all.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isPhoneNumber(String phone) {
		return isValidPhone(phone);
	}

	public static boolean isValidPassword(String password) {
		// Counts UTF-16 chars, inclusive at both ends: 6 and 16 pass, 5 and 17 fail.
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	public static boolean isValid(String password) {
		return isValidPassword(password);
	}

	public static boolean isSame(String password, String confirm) {
		// A null first argument is never a match, even when the second is also null.
		return password != null && password.equals(confirm);
	}

	/**
	 * 输入的激活码与收到的验证码一致
	 */
	public static boolean matchesCode(String code, String input) {
		return isSame(code, input);
	}
}
