/*
 * Reapplies the left menu's theme whenever the SwitchTheme broadcast arrives. It reads the
 * night-theme preference rather than anything in the intent, so the preference must be stored
 * before the broadcast is sent.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenberex.unbank.manager.spfs.AppPreferences;

class LeftMenuReceiver extends BroadcastReceiver {
	final LeftMenuFragment fragment;
	LeftMenuReceiver(LeftMenuFragment fragment) {
		 this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
			// 获取共享参数对象
			if(AppPreferences.getInstance(fragment.getActivity()).isNightTheme()) {
				fragment.applyNightTheme();
			}
			else {
				fragment.applyDayTheme();
			}
			
	}
}
