/*
 * Handles the login reply on the registration screen, always closing the progress dialog first.
 * Only a non-null successful reply toasts the server message. If that reply also marks the user as
 * active, the app records the login, the nickname and the password given at construction are saved
 * to prefs, and the accounts screen opens. An inactive user stays on the screen after the toast.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.LoginResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class LoginResponseCallback implements ResponseCallback<LoginResponse> {
    private final RegistActivity activity;
    private final String account;
    private final String password;

    LoginResponseCallback(RegistActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void onResponse(LoginResponse currentResponse, String s) {
        activity.dismissProgressDialog();
        if (currentResponse != null) {
            Logger.debug("LoginActivity>>login>>服务返回json字符串", s);
            if (currentResponse.success) {
                activity.showToast(currentResponse.msg);
                if (currentResponse.userActive) {//用户已激活
                    activity.app.login(account, true, String.valueOf(currentResponse.userId));
                    activity.prefs.setNickname(currentResponse.nickname);
                    activity.prefs.setPassword(password);
                    activity.goToMyAccounts();
                }
            }
        }
    }
}
