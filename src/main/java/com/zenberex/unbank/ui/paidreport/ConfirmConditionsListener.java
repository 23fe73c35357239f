/*
 * Builds a display string from the conditions marked selected, then shows it in a toast and on the
 * confirm button before closing the dialog. The result is also left in fragment.selectedValue for
 * other code to read.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.zenberex.unbank.bean.entity.ConditionSelect;
import com.zenberex.unbank.ui.widget.SizedDialog;

import java.util.ArrayList;

class ConfirmConditionsListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final ArrayList<ConditionSelect> selectedConditions;
	private final Button confirmButton;
	private final SizedDialog dialog;

	ConfirmConditionsListener(PaidReportFragment2 fragment,
			ArrayList<ConditionSelect> lists, Button button,
			SizedDialog dialog) {
		super();
		this.fragment = fragment;
		selectedConditions = lists;
		confirmButton = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.selectedValue = "";
		// Names are joined in list order, each followed by a full-width comma.
		for (int i = 0; i < selectedConditions.size(); i++) {
			if (selectedConditions.get(i).isSelected())
				fragment.selectedValue = fragment.selectedValue
						+ selectedConditions.get(i).name + "，";
		}
		// Drops the last comma. For example, selected "A" and "B" build "A，B，", which becomes
		// "A，B". With nothing selected the value stays empty, and the button text is cleared.
		if (!fragment.selectedValue.equals(""))
			// 去掉末尾的分隔符
			fragment.selectedValue = fragment.selectedValue.substring(0,
					fragment.selectedValue.length() - 1);
		Toast.makeText(fragment.getActivity(), fragment.selectedValue, Toast.LENGTH_LONG)
				.show();
		confirmButton.setText(fragment.selectedValue);
		dialog.dismiss();
	}
}
