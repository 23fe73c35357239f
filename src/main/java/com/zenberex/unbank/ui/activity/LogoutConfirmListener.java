/*
 * Logout confirm button: calls activity.logout, then SoftApplication.logout, closes the confirm
 * dialog and exits the screen, in that order.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.application.SoftApplication;

class LogoutConfirmListener implements View.OnClickListener {

	final MyAccountsActivity activity;

	LogoutConfirmListener(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
		activity.logout();
		SoftApplication.logout();
		activity.confirmDialog.dismiss();
		activity.exitActivity();
	}
}
