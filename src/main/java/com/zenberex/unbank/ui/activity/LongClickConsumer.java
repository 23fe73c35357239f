/*
 * Long-click listener for PaidReportShowActivity that only returns true, so every long click
 * counts as consumed.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class LongClickConsumer implements View.OnLongClickListener {

	final PaidReportShowActivity activity;

	LongClickConsumer(PaidReportShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {

		// Consuming the event stops any default long-press handling on the view.
		return true;
	}

}
