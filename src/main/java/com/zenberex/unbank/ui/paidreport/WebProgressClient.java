/*
 * A WebChromeClient for WebFragment that only passes progress updates to the default handling.
 */
package com.zenberex.unbank.ui.paidreport;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
	final WebFragment fragment;

	WebProgressClient(WebFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
