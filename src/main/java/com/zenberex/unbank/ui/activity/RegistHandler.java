/*
 * Message 1 on RegistActivity starts a verification-code request unless the phone is already known
 * to be registered. It reads and trims the phone and password fields into the activity and rejects
 * passwords that fail PasswordUtil.isValidPassword. It then disables and restyles the send button,
 * sends getAuthCode with the activity's pendingAction and hands the reply to
 * RegistAuthCodeCallback.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zenberex.unbank.R;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.PasswordUtil;

class RegistHandler extends Handler {

    final RegistActivity activity;

    RegistHandler(RegistActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1:

                // isCodeSent is set by PhoneCheckCallback when the server reports the number as
                // registered.
                if (!activity.isCodeSent) {

                    activity.phone = activity.phoneEdit.getText().toString().trim();

                    activity.password = activity.passwordEdit.getText().toString().trim();

                    if (!PasswordUtil.isValidPassword(activity.password)) {
                        activity.showToast("请设置6到16个字符的密码");
                        activity.passwordEdit.requestFocus();
                        // Leaves the switch with the button still clickable, so the user can fix
                        // the password and retry.
                        break;
                    }
                    // Disabled before the request goes out so repeated taps send no more requests;
                    // RegistAuthCodeCallback re-enables it on failure.
                    activity.sendCodeButton.setClickable(false);
                    activity.sendCodeButton.setBackgroundResource(R.drawable.btn_login_pressed_bg_selector);
                    // 获取验证码
                    ServerRequest request = RequestMaker.getInstance().getAuthCode(activity.phone, activity.pendingAction);
                    activity.getNetWorkDate(request, new RegistAuthCodeCallback(this));
                } else {
                    activity.showToast("该手机号码已注册");
                }
                break;
            default:
                break;
        }
    }
}
