/*
 * Timer task that runs on the timer's thread and posts message 7 so the handler hides the tip.
 */
package com.zenberex.unbank.ui.paidreport;

import java.util.TimerTask;

class HideTipTask extends TimerTask {
	final UiHandler handler;

	HideTipTask(UiHandler uiHandler) {
		super();
		handler = uiHandler;
	}

	@Override
	public void run() {
		handler.fragment.handler.sendEmptyMessage(7);
	}
}
