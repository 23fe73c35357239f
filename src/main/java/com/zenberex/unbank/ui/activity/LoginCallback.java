/*
 * Completes the login request and always closes the progress dialog first. On success it copies
 * the reply's posting ban, avatar and nickname plus the typed password into the activity's prefs,
 * records the login with the app and closes the screen. On failure it shows the server message.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.LoginResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class LoginCallback implements ResponseCallback<LoginResponse> {

	final LoginActivity activity;
	private final String username;
	private final String password;

	LoginCallback(LoginActivity loginActivity, String username,
			String password) {
		this.activity = loginActivity;
		this.username = username;
		this.password = password;
	}

	@Override
	public void onResponse(LoginResponse json, String jsonString) {
		activity.dismissProgressDialog();
		if (json != null) {
			Logger.debug("LoginActivity>>login>>服务返回json字符串", jsonString);
			if (json.success) {
				if (json.bannedToPost)
					activity.prefs.setBannedToPost(true);
				else
					activity.prefs.setBannedToPost(false);
				// A null avatar leaves any avatar stored earlier in place.
				if (json.userAvatar != null) {
					activity.prefs.setUserAvatar(json.userAvatar);
				}
				// The numeric userId is passed as a string through String.valueOf.
				activity.app.login(username, true,
						String.valueOf(json.userId));
				activity.prefs.setNickname(json.nickname);
				activity.prefs.setPassword(password);
				// Exit runs last, so every pref is written before the activity leaves.
				activity.exitActivity();
			} else
				activity.showToast(json.msg);
		}
	}
}
