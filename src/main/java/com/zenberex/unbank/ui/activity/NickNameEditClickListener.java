/*
 * Puts MyAccountsActivity's nickname row into edit mode. It hides nameView, copies its trimmed
 * text into nicknameEdit, focuses the field and opens the soft keyboard. It then shows the label,
 * switches the button to the confirm icon and puts the cursor at the end. AccountsHandler message
 * 1 undoes these steps.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenberex.unbank.R;

class NickNameEditClickListener implements View.OnClickListener {

	final MyAccountsActivity activity;

	NickNameEditClickListener(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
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
		activity.nicknameEdit.setSelection(strLen);
		activity.editButton.setClickable(true);
	}
}
