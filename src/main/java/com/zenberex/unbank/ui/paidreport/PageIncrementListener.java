package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.TextView;

class PageIncrementListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final TextView textView;
	private final String[] options;

	PageIncrementListener(PaidReportFragment2 paidreportfragment2, TextView textview,
			String[] as) {
		super();
		fragment = paidreportfragment2;
		textView = textview;
		options= as;
	}

	@Override
	public void onClick(View v) {
		fragment.yearIndex++;
		if (fragment.yearIndex > 5) {
			fragment.yearIndex = 5;
		}
		textView.setText(options[fragment.yearIndex]);
	}
}
