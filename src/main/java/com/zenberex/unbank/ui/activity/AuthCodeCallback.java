package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.AuthCodeResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class AuthCodeCallback implements ResponseCallback<AuthCodeResponse> {

	final AuthCodeHandler activity;

	AuthCodeCallback(AuthCodeHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(AuthCodeResponse json, String jsonString) {
		if (json != null) {
			Logger.debug("RegistActivity>>getAuthcode>>服务返回json字符串", jsonString);
			if (json.success) {
				activity.activity.sentCode = json.code;
				activity.activity.sendCodeButton.setVisibility(View.VISIBLE);
				AuthCodeCountDownTimer conAuthCodeCountDownTimer = new AuthCodeCountDownTimer(activity.activity, 60000, 1000);
				conAuthCodeCountDownTimer.start();
				activity.activity.nextButton.setText("验证码已发送");
				
			} else {
				activity.activity.nextButton.setText("重新获取验证码");
				activity.activity.nextButton.setClickable(true);
				activity.activity.nextButton.setBackgroundResource(R.drawable.btn_orange_20pct);
				activity.activity.showToast(json.msg);
			}
		}
	}
}
