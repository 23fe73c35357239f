/*
 * Marks every condition as selected and redraws the condition list.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;

class SelectAllConditionsListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;

	SelectAllConditionsListener(PaidReportFragment2 fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// 全选
		for (int i = 0; i < fragment.conditions.size(); i++) {
			fragment.conditions.get(i).setSelected(true);
		}
		// Needed because setSelected changes only the model objects.
		fragment.conditionAdapter.notifyDataSetChanged();
	}
}
