/*
 * Drives the article page's loading and error display from WebView callbacks, writing into fields
 * of the ArticleTwoActivity it holds. A load runs onPageStarted, then possibly onReceivedError,
 * then onPageFinished. The private pageError flag carries an error across to the finish callback,
 * so a failed page is not shown.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.util.Logger;

class ArticleWebViewClient2 extends WebViewClient {
    final ArticleTwoActivity activity;
    private boolean pageError;
    ArticleWebViewClient2(ArticleTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public  void onPageFinished(WebView webview, String url) {
        // Images were blocked when the load started, and they are unblocked here even when an
        // error occurred.
        activity.webView.getSettings().setBlockNetworkImage(false);
        if(pageError) {
            return;
        }
        activity.webView.setVisibility(View.VISIBLE);
        activity.hideLoadingAndError();
    }

    @Override
    public  void onPageStarted(WebView webview, String url, Bitmap bitmap) {
        pageError = false;
        activity.loadStartTime = System.currentTimeMillis();
        activity.webView.getSettings().setBlockNetworkImage(true);
        // The page is hidden behind the loading view only while firstLoad is set. An error clears
        // firstLoad, so later loads keep the page visible.
        if(activity.firstLoad) {
            activity.showLoading();
            activity.webView.setVisibility(View.GONE);
        }
        Logger.debug("ArticleTwoActivity", "onPageStarted>>".concat(String.valueOf(url)));
        super.onPageStarted(webview, url, bitmap);
    }

    @Override
    public  void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
        Logger.debug("ArticleTwoActivity", "onReceivedError>>".concat(String.valueOf(failingUrl)));
        pageError = true;
        activity.firstLoad = false;
        activity.showNetworkError();
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    public  boolean shouldOverrideUrlLoading(WebView webview, String url) {
        return super.shouldOverrideUrlLoading(webview, url);
    }
}
