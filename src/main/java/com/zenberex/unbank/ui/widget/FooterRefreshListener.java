package com.zenberex.unbank.ui.widget;

/**
 * Callback for a footer refresh of the given PullToRefreshView.
 */
public interface FooterRefreshListener {
	public void onFooterRefresh(PullToRefreshView view);
}
