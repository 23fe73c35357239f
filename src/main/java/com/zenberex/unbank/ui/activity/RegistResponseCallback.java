/*
 * Reports the outcome of a registration request with a toast. On success it shows the server
 * message; otherwise it shows fixed text saying the phone number is already registered. A null
 * reply shows nothing.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;

class RegistResponseCallback implements ResponseCallback<SubBaseResponse> {
    private final RegistActivity activity;

    RegistResponseCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubBaseResponse currentResponse, String s) {
        if (currentResponse != null) {
            if (currentResponse.success) {
                activity.showToast(currentResponse.msg);
            } else {
                activity.showToast("该手机号已注册");
            }

        }
    }
}
