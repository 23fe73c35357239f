/*
 * Touch-to-retry listener that shows loading and reloads hot comments, page "1" of the list, and
 * the user's own comments.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class DiscussTouchListener implements View.OnTouchListener {

    final DiscussHandler discussHandler;

    DiscussTouchListener(DiscussHandler discussHandler) {
        this.discussHandler = discussHandler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        discussHandler.activity.showLoading();
        discussHandler.activity.loadHotComments();
        discussHandler.activity.loadPage("1", 0);
        discussHandler.activity.loadMyComments();
        // Returns false, so the touch is not consumed. The action is not checked, so each
        // delivered MotionEvent repeats all three loads.
        return false;
    }
}
