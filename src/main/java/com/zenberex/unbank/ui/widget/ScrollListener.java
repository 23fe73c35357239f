package com.zenberex.unbank.ui.widget;

public interface ScrollListener {
	/**
	 * scrollState is MyScrollView.STATE_SCROLLING or STATE_STOPPED, as ScrollHandler sends it.
	 */
	void onScroll(int scrollState);
}
