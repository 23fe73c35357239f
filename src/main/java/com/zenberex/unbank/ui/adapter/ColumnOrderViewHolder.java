package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

/**
 * Caches a column row's TextView so recycled rows skip findViewById.
 */
class ColumnOrderViewHolder {
	TextView textView;
	final ColumnOrderAdapter adapter;

	ColumnOrderViewHolder(ColumnOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
