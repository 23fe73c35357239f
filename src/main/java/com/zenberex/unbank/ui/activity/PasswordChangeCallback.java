/*
 * Handles the change-password response and dismisses the progress dialog first in every case. On
 * success it shows a toast, exits, and stores the password passed in at construction. On failure
 * it shows an error toast, and a null response only dismisses the dialog.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class PasswordChangeCallback implements ResponseCallback<SubBaseResponse> {

    final ChangePasswordActivity activity;
    private final String password;

    PasswordChangeCallback(ChangePasswordActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onResponse(SubBaseResponse subBaseResponse, String errorMsg) {
        activity.dismissProgressDialog();
        if (subBaseResponse != null) {
            // errorMsg is logged whatever the outcome.
            Logger.debug("ChangePasswordActivity>>changePwd", errorMsg);
            if (subBaseResponse.success) {
                activity.showToast("密码修改成功");
                activity.exitActivity();
                activity.spfsManager.savePassword(password);
            }else {
                activity.showToast("密码修改失败,请稍后再试");
            }
        }
    }
}
