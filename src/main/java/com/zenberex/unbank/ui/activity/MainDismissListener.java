/*
 * Click listener whose only effect is to dismiss MainActivity's search dialog.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class MainDismissListener implements View.OnClickListener{

	final MainActivity activity;
	
	MainDismissListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.searchDialog.dismiss();
	}

}
