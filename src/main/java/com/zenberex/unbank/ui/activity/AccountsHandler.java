/*
 * Main-thread handler for MyAccountsActivity. Message 1 ends nickname editing: it hides the edit
 * field and the label, shows msg.obj as the name, and restores the edit icon.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.R;

class AccountsHandler extends Handler {

	final MyAccountsActivity activity;

	AccountsHandler(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				activity.nicknameEdit.setVisibility(View.GONE);
				activity.nameView.setVisibility(View.VISIBLE);
				// msg.obj must be a String. Senders pass either the newly saved nickname or the
				// previously stored one.
				activity.nameView.setText((String) msg.obj);
				activity.labelView.setVisibility(View.INVISIBLE);
				activity.editButton.setImageResource(R.drawable.nickname_edit_icon);
				break;
		}
	}

}
