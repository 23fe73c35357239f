/*
 * Click handler for the tip dialog's second action. It opens registration, then dismisses the tip
 * dialog.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class MainSecondActionListener implements View.OnClickListener{

	final MainActivity activity;
	
	MainSecondActionListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		activity.openRegister();
		activity.tipDialog.dismiss();
	}

}
