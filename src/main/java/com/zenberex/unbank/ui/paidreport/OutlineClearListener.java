/*
 * Clears the selected flag on every industry item when clicked and has the indicator adapter
 * redraw; the dialog stays open.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.view.View.OnClickListener;

class OutlineClearListener implements OnClickListener {
	final PaidReportFragment2 panel;

	OutlineClearListener(PaidReportFragment2 panel) {
		this.panel = panel;
	}

	@Override
	public void onClick(View v) {
		for (int j = 0; j < panel.industryItems.size(); j++) {
			panel.industryItems.get(j).setSelected(false);
		}
		panel.indicatorAdapter.notifyDataSetChanged();
	}
}
