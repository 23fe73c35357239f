/*
 * A simpler WebView client for PaidReportShowActivity. Every URL is left to default loading, and
 * while a page loads the view is hidden with network images blocked. An http page that finishes
 * while isActive is true is revealed with images unblocked. No page count or docId is derived
 * here.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.util.Logger;

class PaidReportWebViewClient extends WebViewClient {
    final PaidReportShowActivity activity;

    PaidReportWebViewClient(PaidReportShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("ArticleActivity", "pageFinished>>" + url);
        // A page that finishes while isActive is false stays hidden with images blocked.
        if (url.startsWith("http") && activity.isActive) {
            activity.webView.setVisibility(View.VISIBLE);
            activity.webView.getSettings().setBlockNetworkImage(false);
            activity.hideLoading();

        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        return super.shouldOverrideUrlLoading(view, url);

    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        // Images are blocked on every page start, before the isActive check, and only unblocked in
        // onPageFinished.
        activity.webView.getSettings().setBlockNetworkImage(true);

        if (activity.isActive) {
            activity.showLoading();
            activity.webView.setVisibility(View.GONE);
        }

        Logger.debug("ArticleActivity", "onPageStarted>>" + url);

        super.onPageStarted(view, url, favicon);

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        Logger.debug("ArticleActivity", "onReceivedError>>" + failingUrl);
        // Clearing isActive stops later start and finish callbacks from toggling visibility until
        // ReloadTouchListener sets it again.
        activity.isActive = false;

        // Shows the error directly and also posts message 3, whose handler hides the WebView and
        // arms tap-to-reload.
        activity.showNetworkError();
        activity.handler.sendEmptyMessage(3);

    }

}
