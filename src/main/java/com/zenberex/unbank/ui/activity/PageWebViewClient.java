/*
 * Drives the report WebView of FreePaidReportShowActivity. Page start blocks network images and,
 * while slideEnabled, hides the view behind a loading indicator. Page finish reverses that, takes
 * docId from the URL and records a read for the current user. Load errors clear slideEnabled and
 * post message 3 to the activity's handler. Links outside two allowed address prefixes open in
 * ArticleTwoActivity.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.util.Logger;

class PageWebViewClient extends WebViewClient{

	final FreePaidReportShowActivity activity;
	
	PageWebViewClient(FreePaidReportShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("ArticleActivity", "pageFinished>>" + url);// 输出网页地址
		// Only URLs starting with http change visibility and docId. The read record is saved for
		// every finished page with whatever docId is current.
		if (url.startsWith("http")) {
			if (activity.slideEnabled) {
				activity.webView.setVisibility(View.VISIBLE);
				// 设置WebView属性，允许加载图片
				activity.webView.getSettings().setBlockNetworkImage(false);
				activity.hideLoading();
			}

			// For example, a URL ending "?docId=42&x=1" splits into a second part "42&x=1" and
			// then into "42". Without "docId=", split returns one element and docId stays
			// unchanged.
			String[] parts = url.split("docId=");
			if (parts != null) {
				if (parts.length > 1 && parts[1] != null) {
					String[] params = parts[1].split("&");
					activity.docId = params[0];
					Logger.debug("ArticleActivity", "pageFinished>>docId=" + activity.docId);
				}
			}
		}
		try {
			// A missing or non-numeric docId makes Integer.valueOf throw. The exception is caught
			// and printed, so no record is written.
			activity.dbHelper.saveReadRecord(activity.database, Integer.valueOf(activity.docId).intValue(), activity.prefs.getUserId());

		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		// 页面开始加载时先阻塞图片加载
		activity.webView.getSettings().setBlockNetworkImage(true);

		// The loading swap only runs while slideEnabled, which onReceivedError turns off.
		if (activity.slideEnabled) {
			activity.showLoading();
			activity.webView.setVisibility(View.GONE);
		}
		Logger.debug("ArticleActivity", "onPageStarted>>" + url);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.debug("ArticleActivity", "onReceivedError>>" + failingUrl);
		activity.slideEnabled = false;
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.info("輸出的url", url);
		boolean result=false;
		// URLs under the fixed prefix or the app's configured server address use the default
		// handling. Anything else starts ArticleTwoActivity with the URL under extra key URL and
		// returns true, so this view does not navigate.
		if(url.startsWith("http://app.newsportal.example/banker")||url.startsWith(SoftApplication.softApplication.getAppInfo().serverAddress)){
			result=super.shouldOverrideUrlLoading(view, url);
		}else{
			Intent intent = new Intent(activity, ArticleTwoActivity.class);
			intent.putExtra("URL", url);
			activity.startActivity(intent);
			result=true;
		}
		return result;
	}
}
