/*
 * Handles the server reply to the login screen's account check. A toast is shown only when the
 * reply is non-null and reports success; a null reply is ignored.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;

class AccountExistsCallback implements ResponseCallback<SubBaseResponse> {

	final LoginActivity activity;

	AccountExistsCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onResponse(SubBaseResponse json, String jsonString) {
		if (json != null) {
			if (json.success)
				activity.showToast("该帐号不存在");
		}
	}
}
