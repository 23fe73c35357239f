/*
 * Clears the selected flag on every condition when clicked, then has the condition adapter redraw
 * so the reset shows right away.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.view.View.OnClickListener;

class ConditionClearListener implements OnClickListener {
	final PaidReportFragment2 panel;

	ConditionClearListener(PaidReportFragment2 panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < panel.conditions.size(); i++) {
			panel.conditions.get(i).setSelected(false);
		}

		panel.conditionAdapter.notifyDataSetChanged();
	}
}
