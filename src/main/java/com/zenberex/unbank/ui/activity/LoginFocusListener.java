/*
 * Runs the login screen's account-exists check whenever the attached field loses focus. Gaining
 * focus does nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class LoginFocusListener implements View.OnFocusChangeListener {

	final LoginActivity loginActivity;

	LoginFocusListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus)
			loginActivity.checkAccountExists();
	}

}
