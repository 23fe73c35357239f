/*
 * Broadcast receiver that, whatever the intent holds, rebuilds the fragment's view and then
 * reloads its theme state, in that order.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ContentRefreshReceiver extends BroadcastReceiver {

	final PaidReportFragment2 fragment;

	ContentRefreshReceiver(PaidReportFragment2 fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.initView();
		fragment.loadThemeState();
	}
}
