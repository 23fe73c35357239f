/*
 * Handles taps in an option list: it shows the chosen option in the title view, copies that text
 * onto the button, closes the dialog and resets yearIndex.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.zenberex.unbank.ui.widget.SizedDialog;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final PaidReportFragment2 fragment;
	private final TextView titleView;
	private final String[] options;
	private final Button button;
	private final SizedDialog dialog;

	OptionItemClickListener(PaidReportFragment2 fragment,
			TextView textView, String[] options, Button button, SizedDialog dialog) {
		super();
		this.fragment = fragment;
		titleView = textView;
		this.options = options;
		this.button = button;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 is ignored, so the dialog stays open; options are indexed directly by row
		// position.
		if (position != 0) {
			titleView.setText(options[position]);
			button.setText(titleView.getText().toString());
			dialog.dismiss();
			fragment.yearIndex = 1;
		}
	}
}
