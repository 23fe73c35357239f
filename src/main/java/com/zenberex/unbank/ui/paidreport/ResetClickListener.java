/*
 * Clears the button text, closes the dialog and returns the shared yearIndex to 1.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;

import com.zenberex.unbank.ui.widget.SizedDialog;

class ResetClickListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;
	private final SizedDialog dialog;

	ResetClickListener(PaidReportFragment2 fragment, Button button,
			SizedDialog dialog) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		button.setText("");
		dialog.dismiss();
		// Keeps the year stepper in step with the cleared button, as the other confirm listeners
		// do.
		fragment.yearIndex = 1;
	}
}
