/*
 * Handles the server reply to marking an article as useful, updating ArticleActivity's count text,
 * praise icon and praised flag, and setting the activity result so the caller can read the count
 * back. A null response is ignored entirely. When the user is logged in, a reply with success
 * false counts as a repeat vote: a toast is shown and result code 0 is set without touching the
 * count. When not logged in, the success flag is never checked and the success path always runs.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class ArticleUsefulCallback implements ResponseCallback<SubBaseResponse> {

    final ArticleActivity activity;

    ArticleUsefulCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubBaseResponse response, String json) {
        // Nothing happens for a null response, not even a toast, so a failed request leaves the
        // view and result unchanged.
        if (response != null) {
            Logger.debug("ArticleActivity", "up>>json原串" + json);
            if (activity.app.isLogin()) {

                if (response.success) {

                    activity.showToast(R.drawable.icon_ok_sign, "感谢您的支持");
                    // Displays usefulCount + 1 without changing usefulCount itself, so a stored
                    // count of 7 shows 8 while the "usefulcount" extra below still carries 7.
                    activity.titleView.setText(String.valueOf(activity.usefulCount + 1));

                    if (activity.nightMode) {
                        activity.praiseButton.setImageResource(R.drawable.ico_click_like);
                    } else {
                        activity.praiseButton.setImageResource(R.drawable.ico_click_like);
                    }

                    activity.praised = true;
                    Intent intent = activity.getIntent();
                    intent.putExtra("usefulcount", activity.usefulCount);
                    Logger.debug("ArticleActivity", "setResult");
                    // Result code 1 is returned on the activity's own launch intent, carrying the
                    // unincremented count.
                    activity.setResult(1, intent);

                } else {
                    activity.showToast(R.drawable.icon_ok_sign, "已经点过了");
                    Logger.debug("ArticleActivity", "setResult" + "   0");
                    // Uses the activity's intent field rather than getIntent(), and adds no count
                    // extra.
                    activity.setResult(0, activity.intent);
                }
            } else {
                activity.showToast(R.drawable.icon_ok_sign, "感谢您的支持");
                activity.titleView.setText(String.valueOf(activity.usefulCount + 1));

                if (activity.nightMode) {
                    activity.praiseButton.setImageResource(R.drawable.ico_click_like);
                } else {
                    activity.praiseButton.setImageResource(R.drawable.ico_click_like);
                }

                activity.praised = true;
                Intent intent = activity.getIntent();
                intent.putExtra("usefulcount", activity.usefulCount);
                Logger.debug("ArticleActivity", "setResult");
                activity.setResult(1, intent);
            }


        }
    }

}
