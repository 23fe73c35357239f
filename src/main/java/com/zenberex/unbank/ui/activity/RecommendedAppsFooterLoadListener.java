/*
 * On a header pull, advances currentPage and loads that page in append mode 1, then marks the
 * footer refresh complete straight away.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

class RecommendedAppsFooterLoadListener implements HeaderRefreshListener {

	final RecommendedApplicationsActivity activity;

	RecommendedAppsFooterLoadListener(RecommendedApplicationsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {

		activity.currentPage++;
		activity.loadAppList(activity.currentPage, 1);
		// Completion is signalled here without waiting for the response; the handler's message 1
		// completes it again when the list updates.
		activity.refreshView.onFooterRefreshComplete();

	}

}
