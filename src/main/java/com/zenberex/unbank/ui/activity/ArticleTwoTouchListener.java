/*
 * Touch listener that reaches the activity through its handler, sets firstLoad to true and reloads
 * the WebView.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class ArticleTwoTouchListener implements View.OnTouchListener {
    final ArticleTwoHandler handler;

    ArticleTwoTouchListener(ArticleTwoHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击屏幕自动加载页面
        handler.activity.firstLoad = true;
        handler.activity.webView.reload();
        // Returning false leaves the event unconsumed, and every MotionEvent, not only a tap,
        // reaches this method and triggers another reload.
        return false;
    }
}
