/*
 * Only the lift of the finger starts the stop check, and setOnScrollListener supplies the listener
 * that the check reports to.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that tells its ScrollListener whether it is still scrolling: when the finger lifts,
 * ScrollHandler polls the scroll position every 5 ms until it stops changing.
 */
public class MyScrollView extends ScrollView {

	public static final int STATE_STOPPED = 0;
	public static final int STATE_SCROLLING = 1;

	int lastScrollY;
	int scrollState = STATE_STOPPED;
	boolean stopped;
	ScrollHandler scrollHandler = new ScrollHandler(this);
	ScrollListener scrollListener;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(ScrollListener listener) {
		scrollListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// The touch is still passed to ScrollView below, so the normal scroll and fling go on
			// while the handler polls.
			scrollHandler.sendMessageDelayed(scrollHandler.obtainMessage(), 5);
		}
		return super.onTouchEvent(ev);
	}
}
