/*
 * Message handler for CommentActivity that finishes the activity on a what of 0 and ignores every
 * other message value.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

class CommentHandler extends Handler {

    final CommentActivity activity;

    CommentHandler(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
