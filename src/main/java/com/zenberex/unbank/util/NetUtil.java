/*
 * Reads connectivity state and device identifiers from Android system services, falling back or
 * returning null when a value is unavailable.
 */
package com.zenberex.unbank.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * 网络和设备标识工具
 */
public class NetUtil {

	/**
	 * 当前是否有已连接的网络
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// False when there is no active network as well as when it exists but is not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 设备 IMEI，系统不允许读取时用 ANDROID_ID
	 */
	public static String getImei(Context context) {
		String imei = null;
		try {
			// A missing permission throws SecurityException here, which is logged. Both that case
			// and a null device id fall through to ANDROID_ID.
			imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (SecurityException e) {
			Logger.debug("NetUtil", "getDeviceId: " + e.getMessage());
		}
		return imei != null ? imei : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * WLAN 的 MAC 地址，取不到时为 null
	 */
	public static String getMacAddress(Context context) {
		// Asks the application context for the Wi-Fi service. A missing service or missing
		// connection info yields null rather than an exception.
		WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wm == null ? null : wm.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}
}
