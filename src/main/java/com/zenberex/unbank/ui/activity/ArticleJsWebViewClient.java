/*
 * WebViewClient for the article page that drives the loading state, reads the docId from finished
 * http URLs and adds image-click JavaScript. onPageStarted blocks network images and hides the
 * WebView while contentShown is set, and onPageFinished reverses that and then calls findDoc. On
 * releases starting with "2.3", it injects functions that navigate to jshandler URLs;
 * shouldOverrideUrlLoading parses these and calls the ArticleActivity method of the same name by
 * reflection. Other releases call injectImageClickScript instead. A load error clears
 * contentShown, so later loads stop toggling visibility and the loading indicator.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.util.Logger;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

/**
 * 带js检测的webView
 */
class ArticleJsWebViewClient extends WebViewClient {
    final ArticleActivity activity;

    ArticleJsWebViewClient(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("ArticleActivity", "pageFinished>>" + url);
        // Only URLs starting with "http", which includes https, reveal the view and are parsed for
        // a docId; any other scheme goes straight to the JavaScript step and findDoc.
        if (url.startsWith("http")) {
            // Once onReceivedError has cleared contentShown, the view stays hidden and hideLoading
            // is not called from here.
            if (activity.contentShown) {
                activity.webView.setVisibility(View.VISIBLE);
                activity.webView.getSettings().setBlockNetworkImage(false); // 页面加载完成后再加载网络图片
                activity.hideLoading();
            }

            // Example: "...?docId=42&x=1" splits into ["...?", "42&x=1"], then on "&" into ["42",
            // "x=1"], giving docId "42". A URL without "docId=" yields one element, and docId
            // keeps its previous value.
            String[] splitCont = url.split("docId=");
            if (splitCont != null && splitCont.length > 1) {
                String[] split = splitCont[1].split("&");
                // When "docId=" is directly followed by "&", split[0] is empty and docId becomes
                // an empty string.
                activity.docId = split[0];
                Logger.debug("ArticleActivity", "pageFinished>>docId=" + activity.docId);
            }
        }

        // 按系统版本设置webView的js功能，2.3版本通过url回调实现
        if (!Build.VERSION.RELEASE.startsWith("2.3")) {
            // Any release not starting with "2.3", such as "4.4", enables JavaScript and injects the
            // image click script. "2.3.7" takes the injected-script path.
            WebSettings webSettings = view.getSettings();
            webSettings.setJavaScriptEnabled(true);
            activity.injectImageClickScript();
        } else {
            Logger.debug("2.3版本插入js", "被执行");
            // 向页面注入js方法，调用时跳转到 http://jshandler 开头的地址，由 shouldOverrideUrlLoading 处理
            view.loadUrl("javascript:function openImage(id) { window.location='http://jshandler,openImage,'+id; }; " +
                    "javascript: function handler() { this.openImage=openImage; }; javascript: var jshandler = new handler();");

            // Each injected function turns a JavaScript call into a navigation to a URL of the
            // form jshandler,name,argument, so the argument reaches Java through
            // shouldOverrideUrlLoading.
            view.loadUrl("javascript:function addImageUrls(s) { window.location='http://jshandler,addImageUrls,'+s; }; ");
            view.loadUrl("javascript:function addShareImageUrl(p) { window.location='http://jshandler,addShareImageUrl,'+p; }; ");
            // The script walks every img element. The first image's src goes to addShareImageUrl,
            // and each image gets an onclick that passes its src to openImage. All srcs are joined
            // with a trailing "+" and passed to addImageUrls: images a, b, c give "a+b+c+", and a
            // page with no images never calls addImageUrls.
            view.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); var strs = \"\";for(var i=0;i<objs.length;i++){if(i==0){addShareImageUrl(objs[i].src)}    " +
                    " strs+=objs[i].src+\"+\";    objs[i].onclick=function(){openImage(this.src);}}if(strs.length>0){addImageUrls(strs)}})()");
        }

        // 查询文档
        activity.findDoc(activity.docId);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // JavaScript is switched on at every page start, regardless of the release check that
        // onPageFinished applies later.
        WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        activity.webView.getSettings().setBlockNetworkImage(true); // 加载过程中先阻塞网络图片
        // Loading is shown and the view hidden only while contentShown holds, which mirrors the
        // check in onPageFinished.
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
        // With contentShown false, later onPageStarted and onPageFinished calls no longer touch
        // visibility or the loading indicator.
        activity.contentShown = false;

        // Message code 3 is the same code ArticleWebViewClient sends to shareHandler on a load
        // error.
        activity.shareHandler.sendEmptyMessage(3);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("shouldOverride", "被执行");
        // A jshandler URL is treated as a call only on releases starting with "2.3"; on any other
        // release it falls to the else branch like an ordinary link.
        if (Build.VERSION.RELEASE.startsWith("2.3") && url.contains("jshandler")) {
            Logger.debug("shouldOverride>>jshandler", "被执行" + url);
            StringTokenizer st = new StringTokenizer(url, ",");
            st.nextToken();
            String method = st.nextToken();
            String args = st.nextToken();

            // Reflection is limited to the three names the injected script produces, so no other
            // public ArticleActivity method taking a String can be reached from a URL.
            if (isInjectedJsMethod(method)) {
                try {
                    // getMethod finds only public methods, so each callback must be public on
                    // ArticleActivity with one String parameter; otherwise the exception is caught
                    // and printed.
                    Method m = ArticleActivity.class.getMethod(method, String.class);
                    m.invoke(activity, args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Logger.info("输出的url", url);
            // 本站的网址
            if (url.startsWith("http://app.news.example/portal") || url.startsWith(SoftApplication.softApplication.getAppInfo().serverAddress)) {
                // Links under the portal prefix or the configured server address get the default
                // handling, which returns false so this WebView loads them itself.
                return super.shouldOverrideUrlLoading(view, url);
            } else { // 外网文章
                // Any other link opens in ArticleTwoActivity with the URL passed as the "URL"
                // extra, and this page stays where it is.
                Intent intent = new Intent(activity, ArticleTwoActivity.class);
                intent.putExtra("URL", url);
                activity.startActivity(intent);
            }
        }
        // Returning true stops the WebView from loading the URL, so jshandler URLs and external
        // links never replace the current page.
        return true;
    }

    // 仅允许 onPageFinished 中注入的 js 方法回调
    private static boolean isInjectedJsMethod(String method) {
        // The match is exact and case-sensitive.
        return "openImage".equals(method) || "addImageUrls".equals(method)
                || "addShareImageUrl".equals(method);
    }
}
