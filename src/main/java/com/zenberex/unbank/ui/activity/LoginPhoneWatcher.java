/*
 * Keeps LoginActivity's phone field passed through StringUtil.filterText as the user types,
 * rewriting it only when filtering removed characters.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class LoginPhoneWatcher implements TextWatcher {

	final LoginActivity activity;
	
	LoginPhoneWatcher(LoginActivity activity) {
		this.activity = activity;
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String string = activity.phoneInput.getText().toString();
		String string2 = StringUtil.filterText(string);
		// The length check ends the recursion that setText causes by firing onTextChanged again.
		// The caret is then placed after the last character.
		if (string2.length() != string.length()) {
			activity.phoneInput.setText(string2);
			Editable etEditable = activity.phoneInput.getEditableText();
			int len = etEditable.length();
			activity.phoneInput.setSelection(len);
		}
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
