/*
 * On any broadcast it receives, makes the home fragment refresh its theme state and then apply the
 * new theme, in that order, ignoring the intent.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeSwitchReceiver extends BroadcastReceiver {
		final HomeFragment fragment;
		ThemeSwitchReceiver(HomeFragment fragment) {
			 this.fragment = fragment;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			fragment.refreshTheme();
			// 应用新的主题
			fragment.applyTheme();
		}
	}
