/*
 * Message handler for CustomColumnActivity. A what of 0 refreshes both the selected and unselected
 * adapters so both lists redraw, a what of 1 finishes the activity, and any other value is
 * ignored.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

class ColumnHandler extends Handler {

    final CustomColumnActivity activity;

    ColumnHandler(CustomColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                activity.selectedAdapter.notifyDataSetChanged();
                activity.unselectedAdapter.notifyDataSetChanged();
                break;

            case 1:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
