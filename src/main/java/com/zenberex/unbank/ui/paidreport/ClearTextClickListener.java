/*
 * Empties the text of the one Button it was built with. The fragment reference is kept but not
 * read.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;

class ClearTextClickListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;

	ClearTextClickListener(PaidReportFragment2 fragment, Button button) {
		super();
		this.fragment = fragment;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.setText("");
	}
}
