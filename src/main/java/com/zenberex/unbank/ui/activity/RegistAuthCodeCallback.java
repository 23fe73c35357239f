/*
 * Handles the verification-code reply started by RegistHandler, reaching RegistActivity through
 * the handler's activity field. On success it stores the returned code in verifyCode, shows the
 * agreement link, starts a countdown and labels the button as sent. On failure or a null response
 * it restores the button's label, clickability and background so the user can request again.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.AuthCodeResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class RegistAuthCodeCallback implements ResponseCallback<AuthCodeResponse> {

    final RegistHandler handler;

    RegistAuthCodeCallback(RegistHandler handler) {
        this.handler = handler;

    }

    @Override
    public void onResponse(AuthCodeResponse response, String json) {
        if (response != null) {

            Logger.debug("RegistActivity>>getAuthcode>>服务返回json字符串", json);
            if (response.success) {
                handler.activity.verifyCode = response.code;

                handler.activity.agreementLink.setVisibility(View.VISIBLE);

                // 60000 ms in total with a 1000 ms interval, sixty ticks; the button is left
                // unclickable here, as RegistHandler set it.
                new CodeCountDownTimer(handler.activity, 60000, 1000).start();
                handler.activity.sendCodeButton.setText("激活码已发送");

            } else {
                // Undoes RegistHandler's disabling so another request can be sent.
                handler.activity.sendCodeButton.setText("重新获取激活码");
                handler.activity.sendCodeButton.setClickable(true);
                handler.activity.sendCodeButton.setBackgroundResource(R.drawable.reg_login_bg_selector);
                handler.activity.showToast("发送失败，请重新获取激活码");
            }
        } else {
            handler.activity.sendCodeButton.setText("重新获取激活码");
            handler.activity.sendCodeButton.setClickable(true);
            handler.activity.sendCodeButton.setBackgroundResource(R.drawable.reg_login_bg_selector);
            handler.activity.showToast("发送失败，请重新获取激活码");
        }

    }

}
