/*
 * Shows the about page in a JavaScript-enabled web view. dealLogicBeforeInitView reads the
 * night-theme preference and builds the page address from the app's base URL. initView then finds
 * the views and loads that address, and dealLogicAfterInitView recolours the root layout and title
 * for the night theme. initView reads aboutUrl, so dealLogicBeforeInitView must run before it, and
 * dealLogicAfterInitView needs the views that initView finds. The back key walks the web view's
 * history first and only falls through to the base activity when there is no earlier page.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.util.NetUtil;

/**
 * 关于界面
 * */
@SuppressLint("SetJavaScriptEnabled")
public class AboutActivity extends BaseActivity {

    /**
     * Holds the page loaded from aboutUrl; onKeyDown uses its history to decide who handles the
     * back key.
     */
    private WebView webView;// 网页控件
    private AppPreferences settingsStore;

    /**
     * 网页地址
     */
    private StringBuffer aboutUrl;
    /**
     * 是否夜间模式
     */
    private boolean nightMode;
    /**
     * 滚动视图，离线时显示
     * */
    private ScrollView scrollView;
    /**
     * 根布局
     * */
    private RelativeLayout rootLayout;
    /**
     * 标题视图
     * */
    private TextView titleView;

    /**
     * 初始化之后逻辑处理
     */
    public void dealLogicAfterInitView() {
        // Needs rootLayout and titleView from initView; in the day theme nothing is changed and
        // the layout's own colours stay.
        boolean nightMode = AppPreferences.getInstance(getApplicationContext()).isNightTheme();
        if (nightMode) {
            rootLayout.setBackgroundColor(Color.parseColor("#113a5f"));
            titleView.setTextColor(Color.parseColor("#b4c8dc"));
        }
    }

    /**
     * 初始化之前逻辑处理
     */
    public void dealLogicBeforeInitView() {
        settingsStore = AppPreferences.getInstance(getApplicationContext());
        nightMode = settingsStore.isNightTheme();
        // Only the page name depends on the theme: with base URL B the address is B +
        // "/aboutAndroidnightssr.jsp" at night and B + "/aboutAndroidssr.jsp" otherwise.
        String serverPath = app.getAppInfo().baseUrl;
        if(nightMode){
            aboutUrl = new StringBuffer(serverPath + "/aboutAndroidnightssr" + ".jsp");
        }else {
            aboutUrl= new StringBuffer(serverPath + "/aboutAndroidssr" + ".jsp");
        }
    }

    /**
     * onCreate后初始化视图
     */
    public void initView() {
        scrollView = (ScrollView)findViewById(R.id.about_content_scroll);
        rootLayout = (RelativeLayout)findViewById(R.id.about_root);
        titleView = (TextView)findViewById(R.id.about_title_text);
        webView = (WebView)findViewById(R.id.about_webView);
        // Network state is checked once, when the views are set up. The page is loaded below in
        // both cases, so offline the web view is hidden behind the scroll view rather than
        // skipped.
        if(NetUtil.isNetworkAvailable(getApplicationContext())){
            webView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }else{
            webView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        }
        //启用支持Javascript
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // aboutUrl is only set by dealLogicBeforeInitView, so that hook must have run before this
        // load.
        webView.loadUrl(aboutUrl.toString());
        webView.setWebViewClient(new AboutWebViewClient(AboutActivity.this));

        webView.setWebChromeClient(new WebChromeClient());

        // 滚动条覆盖在内容之上
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * 界面布局文件
     */
    public void setContentLayout() {
        setContentView(R.layout.about);
    }

    /**
     * 点击事件处理
     */
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.title_back:// 返回
                exitActivity();
                break;
        }
    }

    public void DoWithSlidingRight(){
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 返回键
			// Back goes to the previous page inside the web view and consumes the key; only when
			// there is no history does the base activity get the key.
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				return super.onKeyDown(keyCode, event);
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
