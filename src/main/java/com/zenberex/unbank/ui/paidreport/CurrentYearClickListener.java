/*
 * Sets the button text to the current calendar year from the device clock, closes the dialog and
 * resets yearIndex to 1.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Button;

import com.zenberex.unbank.ui.widget.SizedDialog;

import java.util.Calendar;

class CurrentYearClickListener implements View.OnClickListener {
	final PaidReportFragment2 fragment;
	private final Button button;
	private final SizedDialog dialog;

	CurrentYearClickListener(PaidReportFragment2 fragment,
			Button button, SizedDialog dialog) {
		super();
		this.fragment = fragment;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// 获取当前年份
		Calendar c = Calendar.getInstance();
		// Appending "" turns the int year into its decimal text.
		button.setText(c.get(Calendar.YEAR) + "");
		dialog.dismiss();
		fragment.yearIndex = 1;
	}
}
