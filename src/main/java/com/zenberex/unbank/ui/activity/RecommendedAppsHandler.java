/*
 * On message 1, refreshes RecommendedApplicationsActivity's list. The first time it creates a
 * RecommendAppAdapter over appList and attaches it; after that it only notifies the existing
 * adapter. It then ends both pull-to-refresh animations and shows the network error view for an
 * empty list or hides loading otherwise.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zenberex.unbank.R;
import com.zenberex.unbank.ui.adapter.RecommendAppAdapter;
import com.zenberex.unbank.util.Logger;

class RecommendedAppsHandler extends Handler {
    final RecommendedApplicationsActivity activity;

    RecommendedAppsHandler(RecommendedApplicationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A new adapter is built whenever appAdapter or appList is null, and after
                // creation later messages only notify.
                if (activity.appAdapter != null && activity.appList != null) {
                    Logger.debug("RecommendedApplicationsActivity", "adapter!=null");
                    activity.appAdapter.notifyDataSetChanged();
                } else {
                    Logger.debug("RecommendedApplicationsActivity", "adapter==null");
                    activity.appAdapter = new RecommendAppAdapter(activity, R.layout.item_app, activity.appList);
                    activity.appListView.setAdapter(activity.appAdapter);
                    activity.appAdapter.notifyDataSetChanged();
                }
                // Both completions are called so whichever pull started the load stops its
                // animation.
                activity.refreshView.onHeaderRefreshComplete();
                activity.refreshView.onFooterRefreshComplete();
                // An empty list is treated as a load failure, whether the server returned no apps
                // or the request failed.
                if (activity.appList.size() == 0) {
                    activity.showNetworkError();

                } else {
                    activity.hideLoading();
                }

                break;

            default:
                break;
        }
    }
}
