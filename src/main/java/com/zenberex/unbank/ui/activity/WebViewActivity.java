/*
 * Shows a web page whose address arrives as the "url" intent extra, in the activity_protocol
 * layout, with JavaScript and DOM storage enabled. dealLogicBeforeInitView reads the url and
 * initView configures the WebView and loads it. The back button, or a fast rightward swipe caught
 * in dispatchTouchEvent by the same test TopicListActivity uses, closes the screen.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.util.Logger;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class WebViewActivity extends BaseActivity {
	private WebView webView;
	private String url;
	
	private float downX;
	private float downY;
	private long downTime;
	private long moveTime;
	private long dragDuration;
	private float moveX;
	private float moveY;
	private float deltaX;
	private float deltaY;
	private final String logTag = "WebViewActivity";
 
	@Override
	public void DoWithSlidingRight() {
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void dealLogicBeforeInitView() {
		Intent intent = this.getIntent();
		// With no intent or no "url" extra, url stays null and initView loads that null.
		if (intent != null) {
			url = intent.getStringExtra("url");
		}

	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			downX = event.getX();
			downY = event.getY();
			downTime = System.currentTimeMillis();
			Logger.debug(logTag, "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE: // 移动
			moveX = event.getX();
			moveY = event.getY();
			moveTime = System.currentTimeMillis();
			deltaX = Math.abs(moveX - downX);
			deltaY = Math.abs(downY - moveY);
			dragDuration = moveTime - downTime;

			Logger.debug(logTag, "ACTION_UP");

	// E.g. a flat move of 150 pixels in 100 ms gives 1500 pixels per second and exits, while 130
	// pixels in 200 ms gives 650 and does not.
	if (moveX - downX > 0 && deltaY + 50 < deltaX) {
		Logger.debug(
		logTag,
		"dX=" + deltaX + "  v="
					+ Math.abs(deltaX * 1000 / dragDuration)
					+ "  dTime" + dragDuration + "  startTime="
					+ downTime + "  endTime=" + moveTime);
			// Float division: a zero dragDuration yields an infinite speed rather than an
			// exception.
			if (deltaX > 120
					&& Math.abs(deltaX * 1000 / dragDuration) > 1000) {
				// 向右快速滑动时返回
				Logger.debug(logTag, "turnToBack啊");
				exitActivity();
			}
	}
			break;
		default:
			break;
		}
		// The event always goes on to normal dispatch, so the WebView still gets the touch.
		return super.dispatchTouchEvent(event);
	}
	@Override
	public void initView() {		
		webView = (WebView) findViewById(R.id.webview);

		// 检查系统版本
		try {
			"2.3".equals(Build.VERSION.RELEASE);
		} catch (Exception e) {
		}

		try {
			app.getOSVersion().startsWith("2");
		} catch (Exception e) {
		}

		// Settings are applied before loadUrl so the first load already runs with them.
		WebSettings settings = webView.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(true);
		settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
		settings.setDomStorageEnabled(true);
		settings.setJavaScriptEnabled(true);
		webView.loadUrl(url);
	}
	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.back:
			exitActivity();
			break;
		default:
			break;
		}

	}
	@Override
	public void setContentLayout() {
		// The layout must contain the webview id that initView looks up.
		setContentView(R.layout.activity_protocol);
	}
}
