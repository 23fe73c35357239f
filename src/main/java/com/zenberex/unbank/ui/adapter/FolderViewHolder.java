package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

/**
 * Caches a folder row's TextView for reuse when the row is recycled.
 */
class FolderViewHolder {
	TextView textView;
	final FolderAdapter adapter;

	FolderViewHolder(FolderAdapter adapter) {
		this.adapter = adapter;
	}
}
