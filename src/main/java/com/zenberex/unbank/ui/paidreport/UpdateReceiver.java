/*
 * On any broadcast it re-renders the search results and reapplies the theme. The intent contents
 * are ignored.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UpdateReceiver extends BroadcastReceiver {
	final SearchFragment fragment;

	UpdateReceiver(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.refreshResults();
		fragment.applyTheme();
	}
}
