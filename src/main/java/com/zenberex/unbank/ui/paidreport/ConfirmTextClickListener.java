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

	ConfirmTextClickListener(PaidReportFragment2 paidreportfragment2,
			Button button, TextView textview, SizedDialog sizeddialog) {
		super();
		fragment = paidreportfragment2;
		this.button = button;
		textView = textview;
		dialog = sizeddialog;
	}

	@Override
	public void onClick(View v) {
		button.setText(textView.getText().toString());
		dialog.dismiss();
		fragment.yearIndex = 1;
	}
}
