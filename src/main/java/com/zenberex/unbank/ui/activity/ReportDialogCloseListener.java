/*
 * Click listener that dismisses the dialog given at construction when the clicked view fires.
 */
package com.zenberex.unbank.ui.activity;

import android.app.Dialog;
import android.view.View;

class ReportDialogCloseListener implements View.OnClickListener{

	final FreePaidReportShowActivity activity;
	private final Dialog reportDialog;

	ReportDialogCloseListener(FreePaidReportShowActivity activity,
			Dialog reportDialog) {
		this.activity = activity;
		this.reportDialog = reportDialog;
	}

	@Override
	public void onClick(View v) {
		reportDialog.dismiss();
	}

}
