/*
 * Response callback that ignores the response, even a null one, and only logs the viewTime string
 * it was built with.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class ArticleViewTimeCallback implements ResponseCallback<SubBaseResponse> {
    final ArticleActivity activity;
    /**
     * Each callback keeps its own copy, so the log shows the value given at construction, whatever
     * the activity holds later.
     */
    private final String viewTime;

    ArticleViewTimeCallback(ArticleActivity activity, String viewTime) {
        this.activity = activity;
        this.viewTime = viewTime;
    }

    @Override
    public void onResponse(SubBaseResponse response, String json) {
        Logger.debug("ArticleActivity", "viewTime=" + this.viewTime);
    }
}
