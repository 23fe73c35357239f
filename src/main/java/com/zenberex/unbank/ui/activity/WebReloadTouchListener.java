/*
 * A touch on the attached view marks the article content as shown and reloads the WebView, reached
 * through the ArticleShareHandler's activity.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class WebReloadTouchListener implements View.OnTouchListener {
	final ArticleShareHandler page;

	WebReloadTouchListener(ArticleShareHandler page){
		this.page=page;
	}
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		page.activity.contentShown=true;
		page.activity.webView.reload();
		// Returning false leaves the touch event unconsumed for the view's own handling.
		return false;
	}

}
