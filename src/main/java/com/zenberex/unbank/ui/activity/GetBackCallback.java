/*
 * Handles the first reply in the get-back flow. It closes the progress dialog, maps reply success
 * to isSending false and failure to true, then posts message 1 so AuthCodeHandler acts on that
 * flag.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class GetBackCallback implements ResponseCallback<SubBaseResponse> {

	final GetBackActivity activity;

	GetBackCallback(GetBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SubBaseResponse json, String jsonString) {
		activity.dismissProgressDialog();
		// On a null reply no message is posted, so no code is requested.
		if (json != null) {
			Logger.debug("RegistActivity>>getback>>服务返回json字符串", jsonString);
			if (json.success) {
				activity.isSending = false;
			} else {
				activity.isSending = true;
			}
			activity.handler.sendEmptyMessage(1);
		}
	}

	}
