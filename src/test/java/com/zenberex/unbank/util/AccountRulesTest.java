package com.zenberex.unbank.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone, password and nickname rules that the account screens apply before sending. */
public class AccountRulesTest {

	@Test
	public void phoneNumbersAreElevenDigitsStartingWithOne() {
		assertTrue(PasswordUtil.isValidPhone("13800000000"));
		assertFalse(PasswordUtil.isValidPhone("1380000000"));
		assertFalse(PasswordUtil.isValidPhone("138000000001"));
		assertFalse(PasswordUtil.isValidPhone("23800000000"));
		assertFalse(PasswordUtil.isValidPhone(null));
		assertEquals("13800000000", StringUtil.filterText("138 0000-0000"));
	}

	@Test
	public void passwordsHaveSixToSixteenCharacters() {
		assertFalse(PasswordUtil.isValidPassword("12345"));
		assertTrue(PasswordUtil.isValidPassword("123456"));
		assertTrue(PasswordUtil.isValid("1234567890abcdef"));
		assertFalse(PasswordUtil.isValid("1234567890abcdefg"));
		assertFalse(PasswordUtil.isSame("abcdef", "abcdeg"));
		assertTrue(PasswordUtil.matchesCode("042137", "042137"));
	}

	@Test
	public void nicknamesCountChineseAsTwoUpToTwentyFour() {
		assertEquals(6, StringUtil.countChars("新昵称"));
		assertTrue(StringUtil.isValidNickName("一二三四五六七八九十一二"));
		assertFalse(StringUtil.isValidNickName("一二三四五六七八九十一二三"));
		assertFalse(StringUtil.isValidNickName(""));
		assertFalse(StringUtil.isValidNickName("a b"));
		assertEquals("user_1用户", StringUtil.filterNickName("user_1 用户!"));
	}
}
