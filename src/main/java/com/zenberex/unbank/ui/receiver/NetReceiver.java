/*
 * Keeps only the registering screen's Handler and signals it from onReceive.
 */
package com.zenberex.unbank.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.zenberex.unbank.util.NetUtil;

/**
 * Registered for CONNECTIVITY_CHANGE by a screen that found no network; when the network is back
 * it sends that screen's handler message 5, on which the screen loads its data again.
 */
public class NetReceiver extends BroadcastReceiver {
	private final Handler handler;

	public NetReceiver(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A broadcast that finds no network does nothing; every broadcast while a network is
		// available sends message 5 again, so the screen may get it more than once.
		if (NetUtil.isNetworkAvailable(context)) {
			handler.sendEmptyMessage(5);
		}
	}
}
