/*
 * Toggle for the nickname button, choosing its action by which of nameView and nicknameEdit is
 * visible. In display mode it opens editing exactly as NickNameEditClickListener does. In edit
 * mode it checks the trimmed text. An unchanged name just closes editing; a changed name, when a
 * network is available, is passed to validateNickname. Any other visibility pair does nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenberex.unbank.R;
import com.zenberex.unbank.util.NetUtil;
import com.zenberex.unbank.util.StringUtil;

class NickNameConfirmClickListener implements View.OnClickListener {

	final MyAccountsActivity activity;

	NickNameConfirmClickListener(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
		if (activity.nameView.getVisibility() == View.VISIBLE && activity.nicknameEdit.getVisibility() == View.GONE) {
			String trim = activity.nameView.getText().toString().trim();
			activity.nameView.setVisibility(View.GONE);
			activity.nicknameEdit.setVisibility(View.VISIBLE);
			activity.nicknameEdit.setText(trim);
			activity.nicknameEdit.requestFocus();
			InputMethodManager inputManager = (InputMethodManager) activity.nicknameEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.showSoftInput(activity.nicknameEdit, 0);
			activity.labelView.setVisibility(View.VISIBLE);
			activity.editButton.setImageResource(R.drawable.nickname_confirm_icon);
			int strLen = activity.nicknameEdit.getText().length();
			// Puts the cursor after the text; for example, a 5-character name gets selection index
			// 5.
			activity.nicknameEdit.setSelection(strLen);
			activity.editButton.setClickable(true);
		} else if (activity.nameView.getVisibility() == View.GONE && activity.nicknameEdit.getVisibility() == View.VISIBLE) {
			String nickName = activity.nicknameEdit.getText().toString().trim();

			// An invalid name does nothing: the field stays open and no message is shown.
			if (StringUtil.isValidNickName(nickName)) {
				// A name equal to the stored one skips the server and goes straight to message 1,
				// which shows it again.
				if (nickName.equals(activity.prefs.getName())) {
					activity.hideKeyboard(activity.nicknameEdit);
					Message msg = new Message();
					msg = activity.handler11.obtainMessage(1, nickName);
					activity.handler11.sendMessage(msg);

				} else {
					if (NetUtil.isNetworkAvailable(activity)) {
						activity.hideKeyboard(activity.nicknameEdit);
						activity.validateNickname(nickName);
					} else {
						// Without a network the field stays open, and the user can confirm again
						// later.
						activity.showToast(R.drawable.toast_background_with_icon, "网络异常，请稍候再试");
					}
				}

			}
		}
	}
}
