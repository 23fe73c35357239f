/*
 * Passes the widget's onLoadMoreDelete callback straight to StowActivity.onRefresh, with no page
 * or mode bookkeeping of its own.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.DeleteLoadMoreListener;
import com.zenberex.unbank.ui.widget.PullToRefreshViewFitDeleteListView;

class StowPullDownListener implements DeleteLoadMoreListener {
    private final StowActivity activity;

    StowPullDownListener(StowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreDelete(PullToRefreshViewFitDeleteListView view) {
        activity.onRefresh();
    }
}
