/*
 * Response callback that changes no state: when a response object arrives it logs the raw JSON
 * string, and a null response is ignored without output.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class ArticleShareCallback implements ResponseCallback<SubBaseResponse> {
    final ArticleActivity activity;

    ArticleShareCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubBaseResponse response, String json) {
        if (response != null) {
            Logger.debug("ArticleActivity", "分享原串" + json);
        }
    }
}
