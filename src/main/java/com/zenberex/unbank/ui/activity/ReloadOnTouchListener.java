/*
 * Retries the report page on touch. It turns slideEnabled back on, so ReportWebViewClient again
 * shows loading and reveals the page, then reloads the web view.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class ReloadOnTouchListener implements OnTouchListener {
	final FreePaidReportHandler parent;
	ReloadOnTouchListener(FreePaidReportHandler parent) {
		this.parent = parent;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		parent.activity.slideEnabled  = true;
		parent.activity.webView.reload();
		// Returning false leaves the touch unconsumed, so each event of a gesture triggers its own
		// reload.
		return false;
	}
}
