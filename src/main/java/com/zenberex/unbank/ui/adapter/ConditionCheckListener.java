/*
 * Checkbox listener bound to one row position; each check or uncheck writes the new state straight
 * into the selected flag of the adapter's item at that position, keeping the list data in step
 * with the screen.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.CompoundButton;

class ConditionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ConditionSelectAdapter adapter;
	private final int position;

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			adapter.items.get(position).setSelected(true);
		} else {
			adapter.items.get(position).setSelected(false);
		}
	}

	ConditionCheckListener(ConditionSelectAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
}
