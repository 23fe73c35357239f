package com.zenberex.unbank.ui.widget;

/**
 * Callback for a load-more on the given PullToRefreshViewFitDeleteListView.
 */
public interface DeleteLoadMoreListener {
    public void onLoadMoreDelete(PullToRefreshViewFitDeleteListView view);
}
