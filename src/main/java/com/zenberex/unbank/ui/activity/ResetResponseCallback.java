/*
 * Handles the password-reset reply, closing the progress dialog first in every case; a null reply
 * stops there. On success it logs the user in with the activity's phone and the returned userId,
 * saves the new password and nickname, and leaves the screen. On failure it toasts a try-again
 * message.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ResetResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class ResetResponseCallback implements ResponseCallback<ResetResponse> {
    private final ResetActivity activity;
    private final String password;

    ResetResponseCallback(ResetActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResponse(ResetResponse currentResponse, String s) {
        activity.dismissProgressDialog();
        if (currentResponse != null) {
            Logger.debug("ResetActivity>>reset", s);
            if (currentResponse.success) {
                activity.showToast("密码重置成功");
                activity.app.login(activity.phone, true,
                        String.valueOf(currentResponse.userId));
                activity.prefs.setPassword(password);
                activity.prefs.setNickname(currentResponse.nickname);
                // Skipping a null avatar keeps any avatar that is already stored in prefs.
                if (currentResponse.userAvatar != null) {
                    activity.prefs.setUserAvatar(currentResponse.userAvatar);
                }
                activity.exitActivity();
            } else {
                activity.showToast("密码重置失败,请稍后再试");
            }
        }

    }


}
