/*
 * Returns false only for the two WeChat platform names; any other name counts as available, null
 * included, because equals is called on the constants.
 */
package com.zenberex.unbank.ui.share.platform;

import android.content.Context;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Which share platforms can bind an account on the account page (AuthPage): WeChat friends and
 * moments share only through the WeChat client, so they have no account to bind there.
 */
public class PlatformChecker {

	public static boolean isAvailable(Context context, String platformName) {
		return !Wechat.NAME.equals(platformName) && !WechatMoments.NAME.equals(platformName);
	}
}
