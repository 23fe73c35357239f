/*
 * Enforces nickname input rules on every change to nicknameEdit. Text over 24 counted characters
 * loses its last character. Characters removed by StringUtil.filterNickName are dropped. Each
 * rewrite moves the cursor to the end.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

class NickNameTextWatcher implements TextWatcher {

	final MyAccountsActivity activity;

	NickNameTextWatcher(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String tmp = activity.nicknameEdit.getText().toString();
		if (StringUtil.countChars(tmp) > 24) {
			// Only one character is cut per call; for example, if countChars reports 25, the final
			// character is removed.
			tmp = tmp.substring(0, tmp.length() - 1);
			activity.nicknameEdit.setText(tmp);
			Editable editable = activity.nicknameEdit.getEditableText();
			int len = editable.length();
			activity.nicknameEdit.setSelection(len);
		}

		String tmpReplace = tmp;
		tmp = StringUtil.filterNickName(tmp);

		// A shorter result means the filter removed something, and only then is the field
		// rewritten.
		if (tmp.length() != tmpReplace.length()) {
			activity.nicknameEdit.setText(tmp);
			Editable editable = activity.nicknameEdit.getEditableText();
			int len = editable.length();
			activity.nicknameEdit.setSelection(len);
		}

		Logger.debug("MyAccountsActivity", "========输入字符数=======" + StringUtil.countChars(tmpReplace));
	}

}
