/*
 * Chrome client for PushDetailActivity that only forwards progress changes to the default
 * WebChromeClient, adding no behaviour of its own.
 */
package com.zenberex.unbank.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PushDetailChromeClient extends WebChromeClient {

    final PushDetailActivity activity;

    PushDetailChromeClient(PushDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);

    }

}
