package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import com.zenberex.unbank.ui.widget.SizedDialog;

class SpinnerConfirmListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;
	private final Spinner startSpinner;
	private final Spinner endSpinner;
	private final SizedDialog dialog;

	SpinnerConfirmListener(PaidReportFragment2 paidreportfragment2,
			Button button, Spinner spinner, Spinner spinner1,
			SizedDialog sizeddialog) {
		super();
		fragment = paidreportfragment2;
		this.button = button;
		startSpinner = spinner;
		endSpinner = spinner1;
		dialog = sizeddialog;
	}

	@Override
	public void onClick(View v) {
		button.setText(startSpinner.getSelectedItem().toString() + "-"
				+ endSpinner.getSelectedItem().toString());
		dialog.dismiss();
	}
}
