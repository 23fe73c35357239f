/*
 * Returning false leaves every touch to the WebView, so scrolling and zooming work as normal.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {
	final WebFragment fragment;

	WebTouchListener(WebFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
