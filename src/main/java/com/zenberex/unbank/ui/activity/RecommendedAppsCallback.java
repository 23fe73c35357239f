/*
 * Fills RecommendedApplicationsActivity's appList from one page of results and signals its handler
 * to refresh. Mode 0 replaces the list contents, mode 1 appends to them, and any other mode leaves
 * the list unchanged.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.MoreAppResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class RecommendedAppsCallback implements ResponseCallback<MoreAppResponse> {

    final RecommendedApplicationsActivity activity;

    private final int mode;

    RecommendedAppsCallback(RecommendedApplicationsActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(MoreAppResponse response, String json) {
        // Dismissed before the null check so the dialog closes even when the request failed.
        activity.dismissProgressDialog();
        if (response != null) {
            Logger.debug("RecommendedApplicationsActivity>>原始json串", json);
            if (response.apps != null) {
                if (mode == 0) {
                    // Calling removeAll with the list itself empties it before the new page is
                    // added.
                    activity.appList.removeAll(activity.appList);
                    activity.appList.addAll(response.apps);
                    activity.handler.sendEmptyMessage(1);
                } else if (mode == 1) {
                    activity.appList.addAll(response.apps);
                    activity.handler.sendEmptyMessage(1);
                }
            }
        }
        // Runs for every response, so the handler always refreshes; after a null response an empty
        // list makes it show the network error.
        activity.handler.sendEmptyMessage(1);
    }
}
