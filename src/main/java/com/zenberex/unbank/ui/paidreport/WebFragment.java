/*
 * Shows the app's server address in a WebView with JavaScript and DOM storage on, and the text
 * size taken from preferences. It also chooses how page JavaScript reaches native code: on newer
 * WebViews this fragment is added as the "jshandler" interface, while on legacy ones
 * JsBridgeWebViewClient reads legacyWebView and decodes bridge calls from URLs.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.manager.spfs.AppPreferences;

@SuppressLint({"ValidFragment", "JavascriptInterface", "SetJavaScriptEnabled"})
public class WebFragment extends BaseFragment implements
		View.OnClickListener {
	private WebView webView;
	private AppPreferences prefs;
	private View rootView;
	// When true, no JavaScript interface is added, and bridge calls arrive as URLs in
	// JsBridgeWebViewClient.
	boolean legacyWebView = false;

	@Override
	public void initData() {
		prefs = AppPreferences.getInstance(getActivity().getApplicationContext());
		app = (SoftApplication) getActivity().getApplicationContext();
	}

	@Override
	public void initView() {
	}

	public void initWebView() {
		webView = (WebView) rootView.findViewById(R.id.web_view);
		webView.loadUrl(SoftApplication.softApplication.getAppInfo().serverAddress);

		// Either check can set the flag. Each one swallows its own exception, so a failed check
		// leaves the flag as it was.
		try {
			if ("2.3".equals(Build.VERSION.RELEASE)) {
				legacyWebView = true;
			}
		} catch (Exception e) {
		}
		try {
			if (app.getOSVersion().startsWith("2")) {
				legacyWebView = true;
			}
		} catch (Exception e) {
		}


		// The interface is added only when neither check marked the WebView as legacy.
		if (!legacyWebView) {
			webView.addJavascriptInterface(this, "jshandler");
		}

		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setDomStorageEnabled(true);
		// 按偏好设置字体大小
		switch (prefs.getFontSize()) {
			case 1:
				settings.setTextSize(WebSettings.TextSize.LARGER);
				break;
			case 2:
				settings.setTextSize(WebSettings.TextSize.NORMAL);
				break;
			case 3:
				settings.setTextSize(WebSettings.TextSize.SMALLER);
				break;
		}
		// 设置js代码可以被执行
		settings.setJavaScriptEnabled(true);

		webView.setWebViewClient(new JsBridgeWebViewClient(this));
		webView.setWebChromeClient(new WebProgressClient(this));
		webView.setOnTouchListener(new WebTouchListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is cached, so inflating and setting up the WebView happen once per fragment
		// instance. Later calls return the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.web_fragment, container, false);
			initWebView();
			initViews();
			initData();
		}
		return rootView;
	}

	private void initViews() {
	}

	@Override
	public void onClick(View v) {

	}
}
