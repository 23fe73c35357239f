/*
 * Joins the titles of the selected industry items with a full-width comma, shows the result in a
 * toast and on the indicator button, then dismisses the dialog.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.zenberex.unbank.ui.widget.SizedDialog;

class OutlineConfirmListener2 implements OnClickListener {

	private final SizedDialog dialog;
	final PaidReportFragment2 panel;

	OutlineConfirmListener2(PaidReportFragment2 panel, SizedDialog dialog) {
		this.panel = panel;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		panel.selectedValue = "";
		for (int j = 0; j < panel.industryItems.size(); j++) {
			if (panel.industryItems.get(j).isSelected()) {
				panel.selectedValue += panel.industryItems.get(j)
						.getOutlineTitle()
						+ "，";
			}
		}

		// Drops the trailing comma: with items A and B selected the text is A，B, and with none
		// selected it stays empty.
		if (!panel.selectedValue.equals("")) {
			panel.selectedValue = panel.selectedValue.substring(0,
					panel.selectedValue.length() - 1);
		}
		Toast.makeText(panel.getActivity(), panel.selectedValue,
				Toast.LENGTH_LONG).show();
		panel.indicatorButton.setText(panel.selectedValue);
		dialog.dismiss();
	}
}
