/*
 * Shows a pushed message in a WebView. dealLogicBeforeInitView builds the message address from the
 * Intent's msgId, the user id and the font size setting. initView loads it, configures zoom, DOM
 * storage, text size and JavaScript, and attaches its own WebView, Chrome and touch handlers. On
 * devices it detects as old, it skips exposing itself to page scripts. The close button and the
 * back key either replace this screen with MainActivity or leave through exitActivity, depending
 * on whether the app was recorded as exited.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;

/**
 * 推送的url
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class PushDetailActivity extends BaseActivity {

    private final String logTag = "PushDetailActivity";
    boolean isOldAndroid;
    private AppPreferences prefs;
    /**
     * 显示内容的webView
     **/
    private WebView webView;
    /**
     * 要加载的url
     **/
    private String url;

    /**************************************************************
     * 处理自己的逻辑之后初始化以下内容
     *************************************************************/
    @Override
    public void dealLogicAfterInitView() {
    }

    /**************************************************************
     * 处理自己的逻辑之前一定要初始化以下内容
     **************************************************************/
    @Override
    public void dealLogicBeforeInitView() {
        prefs = AppPreferences.getInstance(getApplicationContext());
        Intent intent = getIntent();
        // Default address, kept only when there is no Intent; otherwise it is replaced by the
        // built message URL.
        url = "http://www.news.example/";
        if (intent != null) {
            String msgId = intent.getStringExtra("msgId");
            String textStr = null;
            // Same mapping as the article pages: font size 1, 2, 3 become "20", "17", "15",
            // anything else null. A missing msgId is passed on as null.
            switch (prefs.getFontSize()) {
                case 1:
                    textStr = "20";
                    break;
                case 2:
                    textStr = "17";
                    break;
                case 3:
                    textStr = "15";
                    break;
            }
            url = RequestMaker.getInstance().buildPushMessageUrl(prefs.getUserId(),
                    msgId, textStr);
        }
    }

    @Override
    public void DoWithSlidingRight() {
        // 这里什么和不做
    }

    /**************************************************************
     * 进行初始化操作
     **************************************************************/
    @Override
    public void initView() {
        webView = (WebView) findViewById(R.id.pushWebView);
        webView.loadUrl(url);
        // Two independent checks mark the device as old: a release string exactly "2.3", or an OS
        // version from app that starts with "2". Any exception is swallowed and leaves the flag as
        // it was, so a failing check counts as not old.
        try {
            if ("2.3".equals(Build.VERSION.RELEASE)) {
                isOldAndroid = true;
            }
        } catch (Exception e) {
        }
        try {
            if (app.getOSVersion().startsWith("2")) {
                isOldAndroid = true;
            }
        } catch (Exception e) {
        }
        // The activity itself is exposed to page scripts as jshandler only when the device was not
        // marked old.
        if (!isOldAndroid) {
            webView.addJavascriptInterface(this, "jshandler");
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(false);// 隐藏缩放按钮
        webSettings.setSupportZoom(true);// 允许缩放功能的使用
        webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        webSettings.setDomStorageEnabled(true);
        // 根据字体大小的设置，进行字体的适配
        switch (prefs.getFontSize()) {
            case 1:
                webSettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 2:
                webSettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
        }
        // 设置能否使用javaScript交互
        webSettings.setJavaScriptEnabled(true);
        // 设置WebViewClient,有这句的话，就表示下面点链接还是在当前Activity中打开
        webView.setWebViewClient(new PushDetailWebViewClient(this));
        webView.setWebChromeClient(new PushDetailChromeClient(this));
        // 监听触摸事件
        webView.setOnTouchListener(new PushDetailTouchListener(this));
    }

    /** 对监听事件的集合处理*/
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.btnTopBarExit:
                // If preferences say the app was exited, this screen is replaced by MainActivity;
                // otherwise exitActivity handles leaving.
                if (prefs.isAppExited()) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    exitActivity();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back behaves exactly like the close button, and the key is then still passed to
                // the base class.
                if (prefs.isAppExited()) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    exitActivity();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_push_detail);
    }
}
