/*
 * Keeps GetBackActivity's phone field filtered through StringUtil.filterText while the user types,
 * rewriting the field only when filtering removed characters.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class GetBackTextWatcher implements TextWatcher {

	final GetBackActivity activity;

	GetBackTextWatcher(GetBackActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		String string = activity.phoneInput.getText().toString();
		String string2 = StringUtil.filterText(string);
		// The lengths are compared because setText fires onTextChanged again. The second pass
		// finds equal lengths and stops, which prevents an endless loop. The caret is then put
		// after the last character.
		if (string2.length() != string.length()) {
			activity.phoneInput.setText(string2);
			Editable etEditable = activity.phoneInput.getEditableText();
			int len = etEditable.length();
			activity.phoneInput.setSelection(len);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

}
