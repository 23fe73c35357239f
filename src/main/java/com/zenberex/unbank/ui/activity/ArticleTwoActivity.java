/*
 * Shows one web page, whose address comes from the "URL" intent extra, in a WebView with wide view
 * port, overview scaling and zoom controls turned on. BaseActivity.onCreate sets the order:
 * dealLogicBeforeInitView reads the address, setContentLayout inflates activity_articletwo, and
 * initView finds the views and starts the load, so url is set before loadUrl needs it. Page events
 * go to ArticleWebViewClient2, which is given this activity. showLoading, showNetworkError and
 * hideLoadingAndError switch between the loading bar and the error panel. The back key steps
 * through the WebView history before the page closes with a slide animation.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;

public class ArticleTwoActivity extends BaseActivity{
	private final String TAG = ArticleTwoActivity.class.getSimpleName();
	/**
	 * Filled from the "URL" extra in dealLogicBeforeInitView and stays null when that extra is
	 * absent.
	 */
	private String url;
	private Intent intent;
	
	private LinearLayout errorLayout;
	private TextView errorText;
	private ProgressBar loadingBar;
	private ProgressBar progressBar;
	LinearLayout rootLayout;
	/**
	 * Re-read from preferences on each applyTheme call and used there to pick the day or night
	 * resources.
	 */
	private boolean nightMode;
	WebView webView;
	boolean firstLoad = true;
	private AppPreferences prefs;
	long loadStartTime = 0;
	/**
	 * Starts true and is set true again each time the refresh icon is clicked.
	 */
	private boolean reloadPending = true;
	/**
	 * ArticleTwoHandler is given this activity; the annotation silences lint's warning about a
	 * handler that holds its activity.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ArticleTwoHandler(this);

	@Override
	public void initView() {
		// These IDs are looked up in the layout that setContentLayout inflated just before, so
		// each must exist in activity_articletwo.
		rootLayout = (LinearLayout) findViewById(R.id.layout_root);
		errorLayout = (LinearLayout) findViewById(R.id.layout_error);
		progressBar = (ProgressBar) findViewById(R.id.pb_error);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		errorText = (TextView) findViewById(R.id.tv_error);
		webView = (WebView) findViewById(R.id.webview);
		
		webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH); 
		webView.setWebViewClient(new ArticleWebViewClient2(this));
		webView.loadUrl(url);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// setInitialScale takes a percentage, so the page opens at 39% scale.
		webView.setInitialScale(39); 
		webView.getSettings().setUseWideViewPort(true); 
		webView.getSettings().setLoadWithOverviewMode(true); 
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		applyTheme();
	}
	/**
	 * Reads the night-theme flag on every call, so calling it again repaints the background and
	 * error text. rootLayout and errorText must already be found, which is why initView calls it
	 * last.
	 */
	public void applyTheme(){
		prefs = AppPreferences.getInstance(this);
		nightMode = prefs.isNightTheme();
		if (nightMode) {
			rootLayout.setBackgroundResource(R.drawable.biaoti_pattern_night);
			// The colour resource is read as a string and parsed, so it must be in a form
			// Color.parseColor accepts, such as "#RRGGBB"; any other form throws
			// IllegalArgumentException.
			errorText.setTextColor(Color.parseColor(getResources().getString(R.color.background_title_night_text)));
		} else {
			rootLayout.setBackgroundResource(R.drawable.biaoti_pattern);
			errorText.setTextColor(Color.parseColor(getResources().getString(R.color.background_title_text)));
		}
	}
	final void showLoading() {
		errorLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.VISIBLE);
	}

	/**
	 * Also hides the error panel's own spinner, so only the two-line prompt is left.
	 */
	final void showNetworkError() {
		loadingBar.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		errorText.setText("网络异常\n请点击页面刷新");
		errorText.setVisibility(View.VISIBLE);
	}

	final void hideLoadingAndError() {
		errorLayout.setVisibility(View.GONE);
		loadingBar.setVisibility(View.GONE);
	}
	/**
	 * Hides the keyboard, finishes the activity and plays the slide-out animation. The close icon
	 * and a back press with no earlier history both end here.
	 */
	public void closePage() {

		hideKeyboard(this);
		finish();
		overridePendingTransition(R.anim.slide_exit, R.anim.slide_entry);
	}


	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.iv_divider_article:
			closePage();
			break;
		case R.id.iv_refresh_article:
			reloadPending = true;
			// reload() loads the current page again and keeps the history that the back key walks.
			webView.reload();
			break;
		default:

			break;
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_articletwo);
	}

	@Override
	public void dealLogicBeforeInitView() {
		intent = getIntent();
		if (intent != null) {
			url = intent.getStringExtra("URL");
		}
	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history and closes the page only when there is no
		// earlier entry. After closePage the event still reaches BaseActivity.onKeyDown, which
		// returns true, so every key is reported as handled.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePage();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Empty, so BaseActivity's fast-swipe exit and its back-key path, which both call this, do not
	 * finish this page; closePage is what finishes it.
	 */
	@Override
	protected void exitActivity() {

	}
	@Override
	protected void onResume() {
		super.onResume();
	}
}
