/*
 * Handler for ArticleTwoActivity that acts only on message code 3. It hides the WebView, shows the
 * network error view and installs a touch listener on the root layout that reloads the page.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ArticleTwoHandler extends Handler {
    final ArticleTwoActivity activity;

    ArticleTwoHandler(ArticleTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 3: // 网络异常
                activity.webView.setVisibility(View.GONE);
                activity.showNetworkError();
                // A fresh touch listener replaces any earlier one each time code 3 arrives.
                activity.rootLayout.setOnTouchListener(new ArticleTwoTouchListener(this));
                break;

            default:
                break;
        }
    }
}
