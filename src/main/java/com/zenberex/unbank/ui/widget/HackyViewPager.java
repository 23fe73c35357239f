/*
 * Guards both touch entry points with the locked flag, which callers set, clear or flip; while
 * unlocked, both defer to ViewPager.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photo pages. While locked it leaves every touch to the page, so a zoomed
 * photo pans instead of turning the page. It also ignores the IllegalArgumentException that
 * ViewPager can throw on a multi-touch gesture.
 */
public class HackyViewPager extends ViewPager {

	private boolean locked;

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (locked) {
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// While locked, the pager also ignores touches that reach it directly, so it cannot turn.
		return !locked && super.onTouchEvent(ev);
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void toggleLock() {
		locked = !locked;
	}
}
