/*
 * Any touch on the view it is attached to sets isActive back to true, so the WebView callbacks
 * show and hide views again, and reloads the page.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ReloadTouchListener implements View.OnTouchListener {

    final PaidReportHandler handler;

    ReloadTouchListener(PaidReportHandler handler) {
        this.handler = handler;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        handler.activity.isActive = true;
        handler.activity.webView.reload();
        // Returns false, leaving the event unconsumed, and reloads on every event, including each
        // move and release.
        return false;
    }

}
