/*
 * Holds the title and image views of one paid_report_grid_item cell, kept as its tag by
 * ReportImageAdapter.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReportViewHolder {
	ImageView imageView;
	TextView titleView;
	final ReportImageAdapter adapter;

	ReportViewHolder(ReportImageAdapter adapter) {
		this.adapter = adapter;
	}
}
