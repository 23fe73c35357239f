/*
 * Handles the reply to a nickname change. On success it saves the name in prefs and sends message
 * 1 with it, leaving edit mode with the new name shown. On failure it only shows a toast, so the
 * field stays open. The progress dialog is closed first, even for a null response.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Message;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class NickNameChangeCallback implements ResponseCallback<SubBaseResponse> {

	private final String nickName;
	final MyAccountsActivity activity;

	NickNameChangeCallback(MyAccountsActivity main, String nickName) {
		this.activity = main;
		this.nickName = nickName;
	}

	@Override
	public void onResult(SubBaseResponse response, String jsonString) {
		activity.dismissProgressDialog();
		if (response != null) {
			Logger.debug("MyAccountsActivity>>changeNickName", jsonString);
			if (response.success) {
				activity.showToast("昵称修改成功");
				activity.prefs.setName(nickName);
				Message msg = new Message();
				msg = activity.handler11.obtainMessage(1, nickName);
				activity.handler11.sendMessage(msg);
			} else {
				activity.showToast("昵称修改失败");
			}

		}
	}

}
