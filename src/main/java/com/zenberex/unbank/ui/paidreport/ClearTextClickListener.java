package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;

class ClearTextClickListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;

	ClearTextClickListener(PaidReportFragment2 paidreportfragment2, Button button) {
		super();
		fragment = paidreportfragment2;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.setText("");
	}
}
