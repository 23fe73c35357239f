/*
 * Joins the outline titles of every selected industry item into one string, shows it in a toast
 * and on the industry button, then closes the dialog.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Toast;

import com.zenberex.unbank.ui.widget.SizedDialog;

class OutlineConfirmListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final SizedDialog dialog;

	OutlineConfirmListener(PaidReportFragment2 fragment,
			SizedDialog dialog) {
		super();
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedValue = "";
		// Titles are joined in current list order, so collapsed children that are no longer in
		// industryItems are not included.
		for (int i = 0; i < fragment.industryItems.size(); i++) {
			if (fragment.industryItems.get(i).isSelected())
				fragment.selectedValue = fragment.selectedValue
						+ fragment.industryItems.get(i).getOutlineTitle()
						+ "，";
		}
		// Removes the trailing full-width comma. With no selection the button is cleared.
		if (!fragment.selectedValue.equals(""))
			// 去掉末尾的分隔符
			fragment.selectedValue = fragment.selectedValue.substring(0,
					fragment.selectedValue.length() - 1);
		Toast.makeText(fragment.getActivity(),
				fragment.selectedValue, Toast.LENGTH_LONG)
				.show();
		fragment.industryButton.setText(fragment.selectedValue);
		dialog.dismiss();
	}
}
