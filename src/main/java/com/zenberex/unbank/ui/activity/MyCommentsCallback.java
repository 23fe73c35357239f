/*
 * Fills the activity's shared comment list from a comments response and signals its handler:
 * message 1 after any non-null response, message 2 carrying the page type after a null one.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.CommentResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class MyCommentsCallback implements ResponseCallback<CommentResponse> {

    final MyCommentActivity activity;

    /**
     * 0 replaces the list with the fetched posts, 1 appends them; other values leave the list
     * unchanged.
     */
    private final int pageType;

    MyCommentsCallback(MyCommentActivity activity, int pageType) {
        this.activity = activity;
        this.pageType = pageType;

    }

    @Override
    public void onResponse(CommentResponse response, String json) {

        if (response != null) {

            Logger.debug("MyCommentActivity>>getMyComments", json);

            if (response.posts != null) {

                if (pageType == 0) {
                    // Passing the list to its own removeAll empties it before the new page is
                    // added.
                    activity.comments.removeAll(activity.comments);
                    activity.comments.addAll(response.posts);
                    activity.handler.sendEmptyMessage(1);

                } else if (pageType == 1) {
                    activity.comments.addAll(response.posts);
                    activity.handler.sendEmptyMessage(1);
                }

            }

        } else {
            // 该页数据请求失败
            activity.handler.obtainMessage(2, pageType, 0).sendToTarget();
            // message 1 would hide the load error again
            return;
        }

        // Reached for every non-null response, even one with null posts, so the handler is
        // signalled when nothing changed.
        activity.handler.sendEmptyMessage(1);

    }

}
