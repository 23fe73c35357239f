/*
 * Records whether a phone number is still free for registration. A successful reply clears
 * RegistActivity's isCodeSent flag, while a failed one sets it and toasts that the number is
 * already registered. With mode 1 it then posts message 1, which makes RegistHandler request a
 * verification code unless the flag is set.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class PhoneCheckCallback implements ResponseCallback<SubBaseResponse> {

    final RegistActivity activity;

    private final int mode;

    PhoneCheckCallback(RegistActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(SubBaseResponse response, String json) {
        activity.dismissProgressDialog();
        // A null response leaves isCodeSent as it was and posts nothing.
        if (response != null) {
            Logger.debug("RegistActivity>>getback>>服务返回json字符串", json);
            if (response.success) {
                activity.isCodeSent = false;
            } else {
                activity.isCodeSent = true;
                activity.showToast("该手机号码已注册");
            }

            if (mode == 1) {
                activity.handler.sendEmptyMessage(1);
            }
        }
    }

}
