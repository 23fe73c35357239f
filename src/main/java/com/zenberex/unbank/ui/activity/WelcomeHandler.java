/*
 * Handler for the welcome screen that acts only on message 0. It starts GuideActivity when the
 * preferences report a first launch, or MainActivity otherwise, and finishes the welcome activity
 * in both cases.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.prefs.isFirstLaunch()) { // 第一次安装
                    Intent guideIntent = new Intent(activity, GuideActivity.class);
                    activity.startActivity(guideIntent);
                    // finish takes the welcome screen off the back stack, so Back from the next
                    // screen does not return to it.
                    activity.finish();
                } else {
                    Intent mainIntent = new Intent(activity, MainActivity.class);
                    activity.startActivity(mainIntent);
                    activity.finish();
                }

                break;

            default:
                break;
        }
    }
}
