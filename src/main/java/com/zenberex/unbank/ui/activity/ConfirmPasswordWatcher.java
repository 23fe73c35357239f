/*
 * On every text change, strips illegal characters from ChangePasswordActivity's newPasswordInput
 * and, if anything was removed, writes the filtered text back and puts the cursor at its end.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class ConfirmPasswordWatcher implements TextWatcher {

	final ChangePasswordActivity activity;

	ConfirmPasswordWatcher(ChangePasswordActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		String text = activity.newPasswordInput.getText().toString();
		String filtered = StringUtil.filterIllegalChars(text);
		// A shorter filtered string is the only sign that something was removed; when lengths
		// match the field is left alone.
		if (filtered.length() != text.length()) {
			activity.newPasswordInput.setText(filtered);
			int length = activity.newPasswordInput.getEditableText().length();
			// Cursor goes after the last character, e.g. position 6 when six characters remain.
			activity.newPasswordInput.setSelection(length);
		}
	}
}
