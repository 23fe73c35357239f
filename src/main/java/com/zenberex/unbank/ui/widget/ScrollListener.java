package com.zenberex.unbank.ui.widget;

public interface ScrollListener {
	/**
	 * i is MyScrollView.STATE_SCROLLING or STATE_STOPPED, as ScrollHandler sends it.
	 */
	void onScroll(int i);
}
