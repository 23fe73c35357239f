/*
 * Shows the online user agreement in a JavaScript-enabled web view. setContentLayout picks the day
 * or night layout from the theme preference. initView then builds the page address from the app
 * base URL, the OPT_AGREEMENT operation string and a ".jsp" suffix, logs it and loads it. The
 * title back button is the only click handled; the other hooks and the sliding gesture do nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.ServerInterfaceDefinition;
import com.zenberex.unbank.util.Logger;

/**
 * 网上用户协议界面
 * */
@SuppressLint("SetJavaScriptEnabled")
public class AgreementActivity extends BaseActivity {

	private WebView webView;// 网页控件

	/**
	 * 协议页面地址
	 */
	private StringBuffer agreementUrl;

	/**
	 * 初始化之后逻辑处理
	 */
	public void dealLogicAfterInitView() {
	}

	/**
	 * 初始化之前逻辑处理
	 */
	public void dealLogicBeforeInitView() {
	}

	/**
	 * onCreate后初始化视图
	 */
	public void initView() {
		webView = (WebView) findViewById(R.id.agreement_webView);
		String serverPath = app.getAppInfo().baseUrl;
		// The address is built here rather than in dealLogicBeforeInitView, so it does not depend
		// on that hook. With base URL B and operation string O the address is B + O + ".jsp".
		agreementUrl = new StringBuffer(serverPath
				+ ServerInterfaceDefinition.OPT_AGREEMENT.getOpt() + ".jsp");
		Logger.print("AgreementActivity>>agreement", agreementUrl.toString());
		// 启用支持Javascript
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(agreementUrl.toString());

		// 滚动条覆盖在内容之上
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	/**
	 * 界面布局文件
	 */
	public void setContentLayout() {
		// The theme is read straight from preferences because no hook here stores it first.
		boolean nightMode = AppPreferences.getInstance(getApplicationContext()).isNightTheme();
		if(nightMode){
			setContentView(R.layout.agreement_night);
		}else {
			setContentView(R.layout.agreement);
		}
		
	}

	/**
	 * 点击事件处理
	 */
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_back:// 返回
			exitActivity();
			break;

		default:
			break;
		}
	}

	@Override
	public void DoWithSlidingRight() {
	}


}
