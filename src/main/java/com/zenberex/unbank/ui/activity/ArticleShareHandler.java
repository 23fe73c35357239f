/*
 * Shows the ArticleActivity's feedback for messages posted to this handler. Codes 0 to 2 report
 * how a share ended as a toast with an icon. Code 3 swaps the web view for the load-error state.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.zenberex.unbank.R;

/** 分享回调 */
class ArticleShareHandler extends Handler {
	final ArticleActivity activity;
	
	ArticleShareHandler(ArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Case 0 requires msg.obj to hold an Integer. 20012 and 20019 get their own texts, and
			// any other code gets the generic failure text that case 2 also uses.
			Integer errorCode = (Integer) msg.obj;
			if (errorCode == 20012) {
				activity.showToast(R.drawable.icon_error, "分享失败，您分享的文字过长");
			} else if (errorCode == 20019) {
				activity.showToast(R.drawable.icon_error, "请不要重复分享");
			} else {
				activity.showToast(R.drawable.icon_error, "分享失败，请稍后再试");
			}
			break;
		case 1:
			// shareChannelName is read when the message is handled, not when it was sent.
			activity.showToast(R.drawable.icon_correct, "分享成功到" + activity.shareChannelName);
			break;
		case 2:
			activity.showToast(R.drawable.icon_error, "分享失败，请稍后再试");
			break;
		case 3:
			activity.webView.setVisibility(View.GONE);
			activity.showLoadError();
			// The listener returns false, so the touch is not consumed. Every touch event on
			// placeholderLayout triggers a reload.
			activity.placeholderLayout.setOnTouchListener(new WebReloadTouchListener(this));
			break;
		}
	}
}
