/*
 * Handles the server's answer to a feedback submission for FeedBackActivity. It closes the
 * progress dialog, then either confirms and leaves the screen or shows a failure toast.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class FeedBackCallback implements ResponseCallback<SubBaseResponse> {

    final FeedBackActivity activity;

    FeedBackCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubBaseResponse object, String defaultMessage) {
        // The dialog is dismissed first, even for a null response. That null case shows no
        // message.
        activity.dismissProgressDialog();
        if (object != null) {
            Logger.verbose("FeedBackActivity>>feedback", defaultMessage);
            if (object.success) {
               activity.showToast("反馈成功");
                // finish is followed by overridePendingTransition, so the close uses the
                // right-slide animations.
                activity.finish();
                activity.overridePendingTransition(R.anim.right_in, R.anim.right_out);
            } else {
                activity.showToast("反馈失败，请稍后再试");
            }
        }
    }

}
