package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class NewPasswordWatcher implements TextWatcher {

	final ChangePasswordActivity activity;

	NewPasswordWatcher(ChangePasswordActivity changepasswordactivity) {
		super();
		activity = changepasswordactivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

	}

	/**
	 * Strips characters rejected by StringUtil.filterIllegalChars from oldPasswordInput and moves
	 * the cursor to the end.
	 */
	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		String s = activity.oldPasswordInput.getText().toString();
		String s1 = StringUtil.filterIllegalChars(s);
		// setText triggers this callback again, but the text is already filtered and its length
		// unchanged, so the loop stops.
		if (s1.length() != s.length()) {
			activity.oldPasswordInput.setText(s1);
			int l = activity.oldPasswordInput.getEditableText().length();
			activity.oldPasswordInput.setSelection(l);
		}
	}
}
