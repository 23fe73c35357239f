/*
 * Handles the code-verification reply for GetBackActivity. It closes the progress dialog, and on
 * success confirms with a toast and opens the reset page for the phone captured at construction.
 * On failure it shows the server message, and a null reply only closes the dialog.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class VerifyCodeCallback implements ResponseCallback<SubBaseResponse> {

	final GetBackActivity activity;
	private final String phone;

	VerifyCodeCallback(GetBackActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	public void onResponse(SubBaseResponse json, String jsonString) {
		activity.dismissProgressDialog();
		if (json != null) {
			Logger.debug("RegistActivity>>getback>>服务返回json字符串", jsonString);
			if (json.success) {
				activity.showToast("验证码正确");
				activity.openResetPage(phone);
			} else {
				activity.showToast(json.msg);
			}
		}
	}

}
