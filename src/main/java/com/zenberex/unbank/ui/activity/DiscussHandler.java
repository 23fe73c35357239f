/*
 * Applies loaded comment data to DiscussListActivity. A what of 1, 2 and 3 renders the hot, new
 * and own comment lists, and 4 shows a load error and installs a touch-to-retry listener. For 1
 * and 2, a null or empty list shows the matching label instead. Each of 1 to 3 hides the loading
 * view whether or not data arrived.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.util.Logger;

class DiscussHandler extends Handler {

    final DiscussListActivity activity;

    DiscussHandler(DiscussListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Non-empty hot list: reveal its container and the refresh view, hide the hot
                // label, then render. Null and empty lists take the same else path.
                if ((activity.hotComments != null)
                        && (activity.hotComments.size() > 0)) {
                    Logger.info("DiscussListActivity", "commentHotList  "
                            + activity.hotComments);
                    activity.hotContainer.setVisibility(View.VISIBLE);
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.hotLabel.setVisibility(View.GONE);
                    activity.renderHotComments();
                } else {
                    activity.hotLabel.setVisibility(View.VISIBLE);
                }
                activity.hideLoading();
                break;

            case 2:
                if ((activity.newComments != null)
                        && (activity.newComments.size() > 0)) {
                    Logger.info("DiscussListActivity", "commentNewList  "
                            + activity.newComments);
                    activity.newContainer.setVisibility(View.VISIBLE);
                    activity.refreshView.setVisibility(View.VISIBLE);
                    activity.newLabel.setVisibility(View.GONE);
                    activity.renderNewComments();
                } else {
                    activity.newLabel.setVisibility(View.VISIBLE);
                }
                activity.hideLoading();
                break;

            // After an error, touching the content layout reloads everything through
            // DiscussTouchListener, which reaches the activity through this handler.
            case 4:
                activity.showLoadError();
                activity.contentLayout
                        .setOnTouchListener(new DiscussTouchListener(this));
                break;

            default:
                break;

            // Placed after default, but switch matching does not depend on order and default ends
            // with break, so 3 is still handled. Unlike 1 and 2, an empty own list changes no
            // visibility and only hides loading.
            case 3:
                if ((activity.myComments != null)
                        && (activity.myComments.size() > 0)) {
                    Logger.info("DiscussListActivity", "commentMyList  "
                            + activity.myComments);
                    activity.renderMyComments();
                }
                activity.hideLoading();
                break;
        }
    }
}
