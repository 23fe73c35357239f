/*
 * Handles the registration reply: the progress dialog is always dismissed, then on success a
 * welcome is toasted and the activity logs in with the phone given at construction and its
 * password field. A failure toasts the server message and a null response a generic network error.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.RegistResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class RegistCallback implements ResponseCallback<RegistResponse> {

    final RegistActivity activity;

    private final String phone;

    RegistCallback(RegistActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onResponse(RegistResponse response, String json) {
        activity.dismissProgressDialog();
        if (response != null) {

            Logger.debug("RegistActivity>>regist>>服务返回json字符串", json);
            if (response.success) {
                activity.showToast("注册成功，欢迎您加入晨星资讯大家庭");
                activity.login(phone, activity.password);

            } else {
                activity.showToast(response.msg);
            }
        } else {
            activity.showToast("网络请求异常");
        }

    }

}
