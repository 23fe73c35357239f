package com.zenberex.unbank.ui.widget;

/**
 * Two callbacks: one to refresh content and one to load more.
 */
public interface LoadStateListener {
	void onRefresh();
	void onLoadMore();
}
