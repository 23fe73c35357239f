/*
 * Handles only message 3, posted by ReportWebViewClient on a load error. It hides the web view,
 * shows the error state and makes touches on contentLayout retry. Other codes are ignored.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/** 响应回调 */
class FreePaidReportHandler extends Handler {
	final FreePaidReportShowActivity activity;
	
	FreePaidReportHandler(FreePaidReportShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 3:
                activity.webView.setVisibility(View.GONE);
                activity.showError();
                activity.contentLayout.setOnTouchListener(new ReloadOnTouchListener(this));
                break;
		}
	}
}
