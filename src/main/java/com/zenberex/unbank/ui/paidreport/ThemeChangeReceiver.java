/*
 * Receives the SwitchTheme broadcast registered in initData, asks the fragment to switch theme,
 * then re-reads its night-mode preference.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 接收主题发生改变的广播消息
class ThemeChangeReceiver extends BroadcastReceiver
{

	final PaidReportFragment fragment;

	ThemeChangeReceiver(PaidReportFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		fragment.onSwitchTheme();
		fragment.refreshTheme();
	}
}
