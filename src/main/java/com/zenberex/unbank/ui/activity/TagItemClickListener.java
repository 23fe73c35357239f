package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * Toggles a month item's flag on click and keeps selectedMonth as a running total, adding 100 per
 * selection and subtracting 100 per deselection. For example, two selected months show "$200元".
 */
class TagItemClickListener implements AdapterView.OnItemClickListener{
	final FreePaidReportShowActivity activity;
	private final TextView priceView;

	TagItemClickListener(FreePaidReportShowActivity activity,
			TextView priceView) {
		this.activity = activity;
		this.priceView = priceView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The total equals 100 times the number of flagged months only if the two started out
		// consistent.
		if (!activity.months.get(position).isFlag()) {
			activity.months.get(position).setFlag(true);
			activity.selectedMonth += 100;
			priceView.setText("$" + activity.selectedMonth + "元");
		} else {
			activity.months.get(position).setFlag(false);
			activity.selectedMonth -= 100;
			priceView.setText("$" + activity.selectedMonth + "元");
		}
		// The adapter is notified so item views redraw with the new flag.
		activity.monthAdapter.notifyDataSetChanged();
	}
}
