package com.zenberex.unbank.ui.widget;

/**
 * Callback for a refresh on the given PullToRefreshViewFitDeleteListView.
 */
public interface DeleteRefreshListener {
	public void onRefreshDelete(PullToRefreshViewFitDeleteListView view);
}
