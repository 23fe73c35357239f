/*
 * On a footer pull, resets to page 1, reloads it in replace mode 0 and stamps the refresh view
 * with the current time text.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

class RecommendedAppsHeaderRefreshListener implements FooterRefreshListener {

    final RecommendedApplicationsActivity activity;

    RecommendedAppsHeaderRefreshListener(RecommendedApplicationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // Resetting the page means later append loads count on from 2.
        activity.currentPage = 1;

        activity.loadAppList(activity.currentPage, 0);

        activity.refreshView.setLastUpdated(activity.currentTimeText());
    }
}
