package com.zenberex.unbank.ui.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds a condition row's name text and checkbox so recycled rows avoid lookups.
 */
class ConditionViewHolder {
	TextView nameText;
	CheckBox checkBox;
	final ConditionSelectAdapter adapter;

	ConditionViewHolder(ConditionSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
