/*
 * Toggles the reply screen's hint view from messages. A what of 1 shows it, a what of 2 makes it
 * invisible while still taking space, and any other code is ignored.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ReplyHandler extends Handler {
    private final ReplyActivity activity;

    ReplyHandler(ReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.hintView.setVisibility(View.VISIBLE);
                break;
            case 2:
                activity.hintView.setVisibility(View.INVISIBLE);
                break;
        }
    }
}
