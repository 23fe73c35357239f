/*
 * Receives the reply to MyAccountsActivity's logout request and logs the raw JSON when a response
 * was parsed. The local sign-out is done by LogoutConfirmListener, not here.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class LogoutCallback implements ResponseCallback<SubBaseResponse> {

	final MyAccountsActivity activity;

	LogoutCallback(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void onResult(SubBaseResponse response, String jsonString) {
		if (response != null) {
			Logger.debug("MyAccountsActivity>>logout", jsonString);
			if (response.success) {
			}
		}
	}
}
