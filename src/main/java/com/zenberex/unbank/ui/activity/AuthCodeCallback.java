/*
 * Receives the reply to the verification-code request that AuthCodeHandler sends for
 * GetBackActivity, and reaches the activity through the handler's field. On success it stores the
 * returned code, shows the countdown button and starts a 60-second AuthCodeCountDownTimer. On
 * failure it undoes the button disabling done before the request and shows the server message.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.AuthCodeResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class AuthCodeCallback implements ResponseCallback<AuthCodeResponse> {

	final AuthCodeHandler handler;

	AuthCodeCallback(AuthCodeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onResponse(AuthCodeResponse json, String jsonString) {
		if (json != null) {
			Logger.debug("RegistActivity>>getAuthcode>>服务返回json字符串", jsonString);
			if (json.success) {
				// The code is kept on the activity as sent by the server.
				handler.activity.sentCode = json.code;
				handler.activity.sendCodeButton.setVisibility(View.VISIBLE);
				// 60000 ms with 1000 ms ticks gives second-by-second labels. The timer's onFinish
				// later makes the next button clickable again.
				AuthCodeCountDownTimer conAuthCodeCountDownTimer = new AuthCodeCountDownTimer(handler.activity, 60000, 1000);
				conAuthCodeCountDownTimer.start();
				handler.activity.nextButton.setText("验证码已发送");
				
			} else {
				// The failure branch restores text, clickability and background, matching what the
				// timer's onFinish does, so a new request is possible at once.
				handler.activity.nextButton.setText("重新获取验证码");
				handler.activity.nextButton.setClickable(true);
				handler.activity.nextButton.setBackgroundResource(R.drawable.btn_orange_20pct);
				handler.activity.showToast(json.msg);
			}
		}
	}
}
