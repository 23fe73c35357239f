package com.zenberex.unbank.ui.paidreport;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {

	final PaidReportFragment2 fragment;

	FragmentHandler(PaidReportFragment2 pagfragment) {
		super();
		fragment = pagfragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		default:
			break;
		}
	}
}
