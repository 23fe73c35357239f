/*
 * Writes the two spinner selections onto the button as "start-quarter" and closes the dialog.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.zenberex.unbank.ui.widget.SizedDialog;

class SpinnerConfirmListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;
	private final Spinner startSpinner;
	private final Spinner quarterSpinner;
	private final SizedDialog dialog;

	SpinnerConfirmListener(PaidReportFragment2 fragment,
			Button button, Spinner startSpinner, Spinner quarterSpinner,
			SizedDialog dialog) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.startSpinner = startSpinner;
		this.quarterSpinner = quarterSpinner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Both spinners must have a selected item, or getSelectedItem returns null and toString
		// fails.
		button.setText(startSpinner.getSelectedItem().toString() + "-"
				+ quarterSpinner.getSelectedItem().toString());
		dialog.dismiss();
	}
}
