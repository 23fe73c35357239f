/*
 * A Handler bound to PaidReportFragment2. Its switch has only a default branch, so every message
 * is received and ignored.
 */
package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {

	final PaidReportFragment2 fragment;

	FragmentHandler(PaidReportFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		}
	}
}
