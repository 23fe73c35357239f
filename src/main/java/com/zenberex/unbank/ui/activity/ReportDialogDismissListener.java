/*
 * Click listener tied to one dialog, which it dismisses when the clicked view fires.
 */
package com.zenberex.unbank.ui.activity;

import android.app.Dialog;
import android.view.View;

class ReportDialogDismissListener implements View.OnClickListener{

	final FreePaidReportShowActivity activity;
	private final Dialog dialog;

	ReportDialogDismissListener(FreePaidReportShowActivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
