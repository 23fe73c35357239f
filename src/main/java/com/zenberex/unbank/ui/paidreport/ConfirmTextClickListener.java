/*
 * Copies the dialog's TextView text onto the button, closes the dialog and resets the shared
 * yearIndex to 1.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenberex.unbank.ui.widget.SizedDialog;

class ConfirmTextClickListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;
	private final TextView textView;
	private final SizedDialog dialog;

	ConfirmTextClickListener(PaidReportFragment2 fragment,
			Button button, TextView textView, SizedDialog dialog) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.textView = textView;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		button.setText(textView.getText().toString());
		dialog.dismiss();
		// Returns the year stepper to its first option for the next time the dialog opens.
		fragment.yearIndex = 1;
	}
}
