/*
 * Routes link clicks inside a WebView for AboutActivity: tel links start a system view intent
 * through that activity, and every other URL loads in the same WebView.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AboutWebViewClient extends WebViewClient {
	final AboutActivity activity;

	AboutWebViewClient(AboutActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView webview, String url) {
		super.onPageFinished(webview, url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// 电话链接交给系统处理，其余在当前WebView中打开
		if (url != null && "tel".equals(url.substring(0, 3))) {
			// Drops the first four characters, so "tel:12345" gives "12345", and the intent URI is
			// rebuilt as "tel:12345".
			String number = url.substring(4);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri
					.parse((new StringBuilder("tel:")).append(number).toString()));
			activity.startActivity(intent);
		} else {
			webview.loadUrl(url);
		}
		// True in both branches tells the WebView the URL was already handled here.
		return true;
	}
}
