/*
 * Deselects every industry outline item and redraws the list so the checkmarks clear.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;

class ClearSelectionListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;

	ClearSelectionListener(PaidReportFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < fragment.industryItems.size(); i++) {
			fragment.industryItems.get(i).setSelected(false);
		}
		// Needed because setSelected only changes the model objects.
		fragment.industryAdapter.notifyDataSetChanged();
	}
}
