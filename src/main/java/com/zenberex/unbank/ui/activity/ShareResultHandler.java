/*
 * Shows the share-result toast on the settings screen for messages posted by ShareActionListener,
 * using a cancel icon for failures and a success icon for completions.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zenberex.unbank.R;

class ShareResultHandler extends Handler {
    private final SettingActivity activity;

    ShareResultHandler(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Integer errorCode = (Integer) msg.obj;
                // Code 20012 gets the text-too-long toast, 20019 gets the do-not-repeat toast, and
                // any other code, 0 included, gets the generic failure toast.
                if (errorCode == 20012) {
                    activity.showToast(R.drawable.cancel, "分享失败，您分享的文字过长");
                } else if (errorCode == 20019) {
                    activity.showToast(R.drawable.cancel, "请不要重复分享");
                } else {
                    activity.showToast(R.drawable.cancel, "分享失败，请稍后再试");
                }
                break;
            case 1:
                // platformLabel must be set before this message is sent.
                activity.showToast(R.drawable.succeed, "分享成功到" + activity.platformLabel);
                break;
            // what 2 carries no error code and shows the same generic failure text as an unknown
            // code.
            case 2:
                activity.showToast(R.drawable.cancel, "分享失败，请稍后再试");
                break;
            default:
                break;
        }
    }
}
