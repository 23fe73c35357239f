/*
 * Click handler for the tip dialog's first action. It opens the login screen, then dismisses the
 * tip dialog.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class MainFirstActionListener implements View.OnClickListener{

	final MainActivity activity;
	
	MainFirstActionListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.openLogin();
		activity.tipDialog.dismiss();
	}

}
