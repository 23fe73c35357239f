/*
 * WebViewClient for articles without the JavaScript bridge. It toggles the loading indicator and
 * image blocking while contentShown holds and reads the docId from finished http URLs. It then
 * marks that document read in the local database for the current user and calls findDoc. An error
 * clears contentShown, shows the load error and sends message 3 to shareHandler, and links get
 * default handling.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.util.Logger;

class ArticleWebViewClient extends WebViewClient {
    final ArticleActivity activity;

    ArticleWebViewClient(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("ArticleActivity", "pageFinished>>" + url);
        // The docId parsing matches the JavaScript variant: "...?docId=7&p=2" gives "7", and a URL
        // without "docId=" keeps the previous docId.
        if (url.startsWith("http")) {
            if (activity.contentShown) {
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.getSettings().setBlockNetworkImage(false); // 页面加载完成后再加载网络图片
                activity.hideLoading();
            }

            String[] splitCont = url.split("docId=");
            if (splitCont != null) {
                if (splitCont.length > 1 && splitCont[1] != null) {
                    String[] split = splitCont[1].split("&");
                    activity.docId = split[0];
                    Logger.debug("ArticleActivity", "pageFinished>>docId=" + activity.docId);
                }
            }
        }

        // 更改数据库片子的状态
        try {
            // Integer.valueOf throws NumberFormatException for a non-numeric, empty or null docId.
            // In that case the read mark is skipped, but findDoc below still runs.
            activity.dbHelper.markRead(activity.database, Integer.valueOf(activity.docId), activity.settingsStore.getUserId());
        } catch (NumberFormatException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 查询文档
        activity.findDoc(activity.docId);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Unlike the JavaScript variant, this class never changes the JavaScript setting.
        activity.webView.getSettings().setBlockNetworkImage(true); // 加载过程中先阻塞网络图片
        if (activity.contentShown) {
            activity.showLoading();
            activity.webView.setVisibility(View.GONE);
        }

        Logger.debug("ArticleActivity", "onPageStarted>>" + url);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.debug("ArticleActivity", "onReceivedError>>" + failingUrl);
        activity.contentShown = false;
        // The error view is shown before shareHandler receives code 3.
        activity.showLoadError();
        activity.shareHandler.sendEmptyMessage(3);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webview, String url) {
        // The default returns false, so every link, whether on the app's server or elsewhere,
        // loads inside this WebView.
        return super.shouldOverrideUrlLoading(webview, url);
    }
}
