/*
 * WebView client for PushDetailActivity. On a load error it replaces the page with a plain failure
 * text. When isOldAndroid is set it intercepts every navigation and treats URLs containing
 * jshandler as calls: the third and fourth colon-separated tokens give a method name and its
 * string argument, which is invoked reflectively only if the method carries @JavascriptInterface.
 * Otherwise the WebView loads URLs normally.
 */
package com.zenberex.unbank.ui.activity;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

class PushDetailWebViewClient extends WebViewClient {
    final PushDetailActivity activity;

    PushDetailWebViewClient(PushDetailActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        view.getSettings().setDefaultTextEncodingName("utf-8");
        // Loads the failure text as UTF-8 HTML in place of the failed page.
        view.loadDataWithBaseURL("网页加载失败", "网页加载失败", "text/html", "utf-8", null);

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Stays true on old Android, so the WebView never loads any URL itself there, handler call
        // or not.
        boolean result = true;
        if (activity.isOldAndroid) {

            if (url.contains("jshandler")) {
                // For app:jshandler:show:hello the tokens are app, jshandler, show and hello, and
                // the first two are skipped; fewer than four tokens makes nextToken throw
                // NoSuchElementException.
                StringTokenizer st = new StringTokenizer(url, ":");
                st.nextToken();
                st.nextToken();
                String jsMethodNameString = st.nextToken();
                String content = st.nextToken();

                try {
                    Method method = ArticleActivity.class.getMethod(jsMethodNameString, String.class);
                    // Methods without the annotation are skipped silently, and any reflection
                    // failure is only printed.
                    if (method.isAnnotationPresent(JavascriptInterface.class)) {
                        method.invoke(activity, content);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            result = false;
        }
        return result;

    }

}
