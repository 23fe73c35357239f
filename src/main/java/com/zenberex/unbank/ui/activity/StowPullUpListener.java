/*
 * On the widget's onRefreshDelete callback, loads the next favorites page if hasMoreData is set;
 * otherwise the pull does nothing.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.DeleteRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshViewFitDeleteListView;

class StowPullUpListener implements DeleteRefreshListener {
    private final StowActivity activity;

    StowPullUpListener(StowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshDelete(PullToRefreshViewFitDeleteListView view) {
        if (activity.hasMoreData) {
            activity.currentPage++;
            // This must be set before loadPage runs, because StowHandler reads it when the reply
            // arrives in order to append rather than replace.
            StowActivity.savedPage = activity.pageSize;
            activity.loadPage(activity.currentPage);
        }
    }
}
