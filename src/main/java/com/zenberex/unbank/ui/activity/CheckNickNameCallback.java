/*
 * Handles the server's check of a proposed nickname. On success it passes the same name on to
 * updateNickname. On failure it shows the server message and sends message 1 with the stored name,
 * so the row leaves edit mode showing the old nickname.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Message;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class CheckNickNameCallback implements ResponseCallback<SubBaseResponse> {

	private final String nickName;
	final MyAccountsActivity activity;

	CheckNickNameCallback(MyAccountsActivity main, String nickName) {
		this.activity = main;
		this.nickName = nickName;
	}

	@Override
	public void onResult(SubBaseResponse response, String jsonString) {
		// The progress dialog is dismissed before the null check, so it closes even when no
		// response was parsed.
		activity.dismissProgressDialog();
		if (response != null) {
			Logger.debug("MyAccountsActivity>>checkNickName", jsonString);
			if (response.success) {
				activity.updateNickname(nickName);
			} else {
				activity.showToast(response.msg);
				String oldName = activity.prefs.getName();

				Message msg = new Message();
				msg = activity.handler11.obtainMessage(1, oldName);
				activity.handler11.sendMessage(msg);
			}

		}
	}

}
