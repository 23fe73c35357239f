/*
 * Handles the SwitchTheme broadcast registered in onCreate: it redraws the list when an adapter
 * exists and, while the host activity is attached, reapplies the colours for the current theme.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ThemeReceiver extends BroadcastReceiver {

	final ColumnFragment fragment;

	ThemeReceiver(ColumnFragment columnFragment) {
		super();
		fragment = columnFragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.adapter != null) {
			fragment.refreshList();
		}
		if (fragment.switchListener != null) {
			fragment.applyTheme();
		}
	}

}
