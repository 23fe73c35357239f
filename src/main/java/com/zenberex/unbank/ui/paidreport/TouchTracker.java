/*
 * Records where and when each touch on the article list goes down and up, and stores the absolute
 * X and Y distances and the duration in the fragment's fields.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.MotionEvent;
import android.view.View;

class TouchTracker implements View.OnTouchListener {
	final ColumnFragment fragment;

	TouchTracker(ColumnFragment columnFragment) {
		fragment = columnFragment;
	}

	@Override
	public boolean onTouch(View view, MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			fragment.touchDownX = ev.getX();
			fragment.touchDownY = ev.getY();
			fragment.touchDownTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:// 抬起
			fragment.touchUpX = ev.getX();
			fragment.touchUpY = ev.getY();
			fragment.touchUpTime = System.currentTimeMillis();
			fragment.touchMoveX = Math.abs(fragment.touchUpX - fragment.touchDownX);
			fragment.touchMoveY = Math.abs(fragment.touchDownY - fragment.touchUpY);
			fragment.touchDuration = fragment.touchUpTime - fragment.touchDownTime;
			break;
		default:
			break;
		}
		// Returning false leaves the event unconsumed, so the list still scrolls and handles item
		// clicks.
		return false;
	}
}
