package com.zenberex.unbank.ui.widget;

/**
 * Callback for a header refresh of the given PullToRefreshView.
 */
public interface HeaderRefreshListener {
	public void onHeaderRefresh(PullToRefreshView view);
}
