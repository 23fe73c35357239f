/*
 * Shows one web page in a WebView, chosen from intent extras: a feedback reply page, a news detail
 * page, or a fixed site page when neither id is given. dealLogicBeforeInitView fills the ids and
 * session values from the intent and AppPreferences, and initView binds the views.
 * dealLogicAfterInitView then builds the URL through RequestMaker and loads it, so it needs both
 * of those to have run first.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;

public class ReplyActivity extends BaseActivity {

	private String feedbackId;
	private String newsId;

	private AppPreferences prefs;
	private String sessionKey;
	private boolean loggedIn;

	private String requestUrl;
	
    private WebView webView;
    
    TextView hintView;

	private void openFeedback() {
		startActivity(new Intent(this, FeedBackActivity.class));
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	@Override
	public void DoWithSlidingRight() {
		
	}

    @SuppressLint("HandlerLeak")
	private Handler handler15 = new ReplyHandler(this);
    
	/**
	 * feedbackId wins when both extras are present. The news branch also hides the title view,
	 * which is the view whose click opens feedback in onClickEvent.
	 */
	@Override
	public void dealLogicAfterInitView() {
		if(feedbackId != null) {
			requestUrl = RequestMaker.getInstance().buildFeedbackReplyUrl(sessionKey, feedbackId, loggedIn);
	        webView.loadUrl(requestUrl);			
		} else {
			if(newsId != null) {
				hintView.setVisibility(View.INVISIBLE);
				requestUrl = RequestMaker.getInstance().buildNewsDetailUrl(sessionKey, newsId, loggedIn);
		        webView.loadUrl(requestUrl);				
			} else {
				webView.loadUrl("http://www.legalnews.example");
			}
		}		
	}

	@Override
	public void dealLogicBeforeInitView() {
        prefs = AppPreferences.getInstance(this.getApplicationContext());
        // Holds the flag returned by isNightTheme, and is passed as the last argument to both URL
        // builders.
        loggedIn = prefs.isNightTheme();
        Intent intent = this.getIntent();
        if(intent != null) {
        	feedbackId = intent.getStringExtra("feedbackId");
        	newsId = intent.getStringExtra("newsId");
        }
        sessionKey = prefs.getUserId();
	}

	@Override
	public void initView() {
		hintView = (TextView) this.findViewById(R.id.title_name);
		webView = (WebView) this.findViewById(R.id.titleWebView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitActivity();
			break;
		case R.id.title_name:
			openFeedback();
			break;

		default:
			break;
		}
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.fragment_webview);
	}

}
