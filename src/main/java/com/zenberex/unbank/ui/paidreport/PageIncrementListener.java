/*
 * Steps the shared yearIndex up by one, never above 5, and shows the matching option text.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.TextView;

class PageIncrementListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final TextView textView;
	private final String[] options;

	PageIncrementListener(PaidReportFragment2 fragment, TextView textView,
			String[] options) {
		super();
		this.fragment = fragment;
		this.textView = textView;
		this.options = options;
	}

	@Override
	public void onClick(View v) {
		fragment.yearIndex++;
		// The cap of 5 means options needs at least six entries. For example, 5 plus 1 gives 6,
		// which returns to 5.
		if (fragment.yearIndex > 5) {
			fragment.yearIndex = 5;
		}
		textView.setText(options[fragment.yearIndex]);
	}
}
