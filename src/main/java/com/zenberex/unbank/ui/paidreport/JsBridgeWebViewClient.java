/*
 * Routes page navigation for WebFragment. On legacy WebViews it turns URLs containing "jshandler"
 * into reflective calls on ArticleActivity methods, and on newer ones it lets the WebView load
 * them itself. Load errors replace the page with a fixed failure message.
 */
package com.zenberex.unbank.ui.paidreport;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.ui.activity.ArticleActivity;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

class JsBridgeWebViewClient extends WebViewClient {
	final WebFragment fragment;

	JsBridgeWebViewClient(WebFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Legacy mode returns true for every URL, so the WebView never navigates on its own; only
		// bridge URLs have any effect.
		if (fragment.legacyWebView) {
			// 如果使用老版本webView，这里处理js
			if (url.contains("jshandler")) {
				// Splits on ':' and needs at least four parts. For example,
				// "s:jshandler:doThing:42" skips "s" and "jshandler", giving methodName "doThing"
				// and argument "42".
				StringTokenizer tokenizer = new StringTokenizer(url, ":");
				tokenizer.nextToken();
				tokenizer.nextToken();
				String methodName = tokenizer.nextToken();
				String argument = tokenizer.nextToken();
				try {
					// getMethod finds only public methods taking one String.
					Method method = ArticleActivity.class.getMethod(methodName  //注意当前Activity
							, new Class[] { String.class });
					// The declaring-class check limits calls to methods declared in
					// ArticleActivity itself, not inherited ones.
					if (method.getDeclaringClass() == ArticleActivity.class) {
						// The fragment's activity must be an ArticleActivity. Any reflection
						// failure, including a missing method, is caught and only printed.
						method.invoke(fragment.getActivity(), argument);  //注意当前Activity
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// The same failure string is passed as both base URL and content.
		view.getSettings().setDefaultTextEncodingName("utf-8");
		view.loadDataWithBaseURL("网页加载失败", "网页加载失败", "text/html",
				"utf-8", null);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
	}
}
