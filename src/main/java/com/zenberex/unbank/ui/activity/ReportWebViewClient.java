/*
 * Drives the report page's loading and error states. slideEnabled is the switch between them.
 * While it is true, a page start shows loading and hides the web view, and a finished http(s) page
 * reveals it. An error clears the flag and posts message 3 so FreePaidReportHandler can offer a
 * reload.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.util.Logger;

class ReportWebViewClient extends WebViewClient {
	final FreePaidReportShowActivity activity;

	ReportWebViewClient(FreePaidReportShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("ArticleActivity", "pageFinished>>" + url);
		// Finishes for URLs not starting with "http" are only logged.
		if (url.startsWith("http")) {
			if (activity.slideEnabled) {
				activity.webView.setVisibility(View.VISIBLE);
				// Network images blocked in onPageStarted are allowed again once the page is
				// shown.
				activity.webView.getSettings().setBlockNetworkImage(false);
				activity.hideLoading();
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url,
														Bitmap favicon) {
		// Images are blocked at every page start, even when slideEnabled is false.
		activity.webView.getSettings().setBlockNetworkImage(true);
		if (activity.slideEnabled) {
			activity.showLoading();
			activity.webView.setVisibility(View.GONE);
		}
		Logger.debug("ArticleActivity", "onPageStarted>>" + url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
															String description, String failingUrl) {
		Logger.debug("ArticleActivity", "onReceivedError>>" + failingUrl);
		// Clearing slideEnabled first keeps the onPageFinished that follows an error from showing
		// the failed page.
		activity.slideEnabled = false;
		activity.showError();
		activity.handler.sendEmptyMessage(3);
	}
}
