/*
 * Polls MyScrollView's scroll offset every 5 ms until it stops changing. Each changed reading
 * reports STATE_SCROLLING to the listener; an unchanged one reports STATE_STOPPED.
 */
package com.zenberex.unbank.ui.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
	final MyScrollView scrollView;

	ScrollHandler(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void handleMessage(Message msg) {
		// After a stop, adding 1 makes this reading differ from lastScrollY, so a new message
		// restarts polling rather than reporting a stop at once.
		int scrollY = scrollView.stopped ? (1 + scrollView.getScrollY()) : scrollView.getScrollY();
		if (scrollView.lastScrollY != scrollY) {
			scrollView.lastScrollY = scrollY;
			scrollView.scrollState = MyScrollView.STATE_SCROLLING;
			scrollView.stopped = false;
			scrollView.scrollHandler.sendMessageDelayed(scrollView.scrollHandler.obtainMessage(),5);
		} else {
			scrollView.scrollState = MyScrollView.STATE_STOPPED;
			scrollView.stopped = true;
		}

		if (scrollView.scrollListener != null)
			scrollView.scrollListener.onScroll(scrollView.scrollState);
	}
}
