/*
 * Click listener that dismisses the dialog held in the given BaseActivity's dialog field.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class DismissDialogListener implements android.view.View.OnClickListener {
	final BaseActivity activity;

	DismissDialogListener(BaseActivity basetopbarctivity) {
		super();
		activity = basetopbarctivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
