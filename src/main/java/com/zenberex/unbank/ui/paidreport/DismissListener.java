/*
 * Closes the given dialog on click and changes nothing else.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;

import com.zenberex.unbank.ui.widget.SizedDialog;

class DismissListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final SizedDialog dialog;

	DismissListener(PaidReportFragment2 fragment, SizedDialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
