/*
 * Response callback that copies the found document's brief, title and share link into fields of
 * the article activity.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.FindDocResponse;
import com.zenberex.unbank.network.ResponseCallback;

class ArticleFindDocCallback implements ResponseCallback<FindDocResponse> {
    final ArticleActivity activity;

    ArticleFindDocCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(FindDocResponse response, String json) {
        // A null response leaves the earlier brief, title and share URL in place; the share
        // listener only logs a completed share once docBrief is non-null.
        if (response != null) {
            activity.docBrief = response.docBrief;
            activity.docTitle = response.docTitle;
            activity.shareUrl = response.shareLink;
        }
    }
}
