/*
 * Steps the shared yearIndex down by one, never below 1, and shows the matching option text.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.TextView;

class PageDecrementListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final TextView textView;
	private final String[] options;

	PageDecrementListener(PaidReportFragment2 fragment,
			TextView textView, String[] options) {
		super();
		this.fragment = fragment;
		this.textView = textView;
		this.options = options;
	}

	@Override
	public void onClick(View v) {
		fragment.yearIndex--;
		// Clamped at 1, so options[0] is never shown. For example, 1 minus 1 gives 0, which goes
		// back to 1.
		if (fragment.yearIndex < 1) {
			fragment.yearIndex = 1;
		}
		textView.setText(options[fragment.yearIndex]);
	}
}
