/*
 * Keeps LoginActivity's password field passed through StringUtil.filterText as the user types,
 * rewriting it only when filtering removed characters.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class LoginPasswordWatcher implements TextWatcher {

	final LoginActivity loginActivity;

	LoginPasswordWatcher(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String string = loginActivity.passwordInput.getText().toString();
		String string2 = StringUtil.filterText(string);
		// The length check stops recursion: setText fires onTextChanged again, and that pass finds
		// nothing to strip. The caret is moved to the end after the rewrite.
		if (string2.length() != string.length()) {
			loginActivity.passwordInput.setText(string2);
			Editable etEditable = loginActivity.passwordInput.getEditableText();
			int len = etEditable.length();
			loginActivity.passwordInput.setSelection(len);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
