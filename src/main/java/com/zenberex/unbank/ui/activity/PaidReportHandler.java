/*
 * Handles messages for PaidReportShowActivity. Message 2 derives the page count from rendered
 * content height and the scroll view height and shows it as 1/N in the title. Message 3 hides the
 * WebView, shows the network error view and arms a touch-to-reload listener. Message 8 toggles the
 * back button.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.util.Logger;

class PaidReportHandler extends Handler {

    final PaidReportShowActivity activity;

    PaidReportHandler(PaidReportShowActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("NewApi")
    public void handleMessage(Message msg) {

        switch (msg.what) {

            case 2:

                // Ceiling division of content height times scale by the visible height: 2500 px of
                // content in a 1000 px view leaves remainder 500, so 2.5 + 1 = 3.5 casts to 3;
                // exactly 3000 px gives 3.
                activity.pageCount = (int) (activity.webView.getContentHeight() * activity.webView.getScale() % activity.scrollView.getHeight() > 0 ? activity.webView.getContentHeight()
                        * activity.webView.getScale()
                        / activity.scrollView.getHeight() + 1
                        : activity.webView.getContentHeight() * activity.webView.getScale() / activity.scrollView.getHeight());

                Logger.info("一屏高度", activity.scrollView.getHeight() + "ddfddd");

                Logger.info("总高度高度", activity.webView.getContentHeight() * activity.webView.getScale() + "ddfddd");

                activity.titleText.setText("1/" + activity.pageCount);
                activity.titleText.setVisibility(View.VISIBLE);
                break;
            case 3:
                activity.webView.setVisibility(View.GONE);
                activity.showNetworkError();
                // Touching the top layout later sets isActive and reloads through
                // ReloadTouchListener.
                activity.topLayout.setOnTouchListener(new ReloadTouchListener(this));
                break;

            case 8:
                // Any difference between the view's Y scale and scrollRatio hides the back button;
                // only an exact match shows it.
                if (Math.abs(activity.webView.getScaleY() - activity.scrollRatio) > 0) {
                    activity.backButton.setVisibility(View.GONE);
                } else {
                    activity.backButton.setVisibility(View.VISIBLE);
                }
                break;

            default:
                break;
        }
    }
}
