/*
 * Drives the PaidReportShowActivity WebView: while a page loads it hides the view and blocks
 * network images, and once an http page finishes it reveals the view, unblocks images and
 * schedules a page-count pass. It also pulls the docId query value from the finished URL and
 * records a read for that document and the current user. Links outside the two allowed prefixes
 * open in ArticleTwoActivity instead of this view. A load error clears isActive and posts message
 * 3 so the handler shows the error screen.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.util.Logger;

class PaidReportDocWebViewClient extends WebViewClient {
    final PaidReportShowActivity activity;

    PaidReportDocWebViewClient(PaidReportShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("ArticleActivity", "pageFinished>>" + url);
        // Non-http pages skip the view and docId updates but still reach the read-record step with
        // whatever docId was set before.
        if (url.startsWith("http")) {
            if (activity.isActive) {
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.getSettings().setBlockNetworkImage(false);
                activity.hideLoading();
            }

            // Message 2 makes the handler derive pageCount from content height; it is posted 500
            // ms later and is sent even when isActive is false.
            activity.handler.sendEmptyMessageDelayed(2, 500);
            // For a URL ending in ?docId=42&x=1 the split gives two parts, and splitting the
            // second on & yields 42; a URL without docId= leaves docId unchanged.
            String[] docIdHalf = url.split("docId=");
            if (null != docIdHalf && docIdHalf.length > 1) {
                String[] docIds = docIdHalf[1].split("&");
                activity.docId = docIds[0];
                Logger.debug("ArticleActivity", "pageFinished>>docId=" + activity.docId);
            }
        }
        try {
            // Integer.valueOf throws NumberFormatException when docId is not numeric, and any
            // failure is only printed, so a bad docId just skips the record.
            activity.dbHelper.insertReadRecord(activity.database, Integer.valueOf(activity.docId), activity.prefs.getUserId());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("输出的url",url);
        if (url.startsWith("http://app.reports.example/banker")
                || url.startsWith(SoftApplication.softApplication.getAppInfo().serverAddress)) {
            // Returning the default lets the WebView load an allowed URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            Intent intent = new Intent(activity,
                    ArticleTwoActivity.class);
            intent.putExtra("URL", url);
            activity.startActivity(intent);
            // True tells the WebView not to load this URL, since the new activity shows it.
            return true;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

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
        activity.isActive = false;

        activity.handler.sendEmptyMessage(3);

    }

}
