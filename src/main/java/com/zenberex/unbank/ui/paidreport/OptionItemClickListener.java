package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zenberex.unbank.ui.widget.SizedDialog;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final PaidReportFragment2 fragment;
	private final TextView titleView;
	private final String[] options;
	private final Button button;
	private final SizedDialog dialog;

	OptionItemClickListener(PaidReportFragment2 paidreportfragment2,
			TextView textview, String[] as, Button button, SizedDialog sizeddialog) {
		super();
		fragment = paidreportfragment2;
		titleView = textview;
		options = as;
		this.button = button;
		dialog = sizeddialog;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
		if (i != 0) {
			titleView.setText(options[i]);
			button.setText(titleView.getText().toString());
			dialog.dismiss();
			fragment.yearIndex = 1;
		}
	}
}
