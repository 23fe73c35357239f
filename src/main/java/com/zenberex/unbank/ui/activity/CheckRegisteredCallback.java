/*
 * Handles the check-registration reply for RegistActivity: the progress dialog is always dismissed
 * first and the server message is toasted either way. On success it logs in with the phone
 * captured at construction and the activity's current pwd field. A null response only dismisses
 * the dialog.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.RegistResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class CheckRegisteredCallback implements ResponseCallback<RegistResponse> {

    final RegistActivity activity;

    private final String phone;

    CheckRegisteredCallback(RegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(RegistResponse response, String json) {
        activity.dismissProgressDialog();
        if (response != null) {
            Logger.debug("RegistActivity>>check>>服务返回json字符串", json);
            if (response.success) {
                activity.showToast(response.msg);
                activity.login(phone, activity.pwd);

            } else {
                activity.showToast(response.msg);
            }
        }
    }
}
