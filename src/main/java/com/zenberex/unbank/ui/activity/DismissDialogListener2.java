/*
 * Click listener that only closes MyAccountsActivity's confirmDialog.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {

	final MyAccountsActivity activity;

	DismissDialogListener2(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}
}
