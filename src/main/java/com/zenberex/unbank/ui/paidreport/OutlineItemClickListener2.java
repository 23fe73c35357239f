/*
 * Handles clicks on industry items: an item without children builds a toast of its title, and an
 * item with children is ignored.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

class OutlineItemClickListener2 implements OnItemClickListener {
	final PaidReportFragment2 panel;

	OutlineItemClickListener2(PaidReportFragment2 panel) {
		this.panel = panel;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long arg3) {
		if (!panel.industryItems.get(position).isMhasChild()) {
			Toast.makeText(panel.getActivity(),
					panel.industryItems.get(position).getOutlineTitle(), 2000);
		}
	}
}
