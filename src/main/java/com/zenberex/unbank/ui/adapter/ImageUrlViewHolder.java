package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

/**
 * Caches the URL row's TextView so recycled rows skip findViewById.
 */
class ImageUrlViewHolder {
	TextView textView;
	final ImageUrlAdapter adapter;

	ImageUrlViewHolder(ImageUrlAdapter adapter) {
		this.adapter = adapter;
	}
}
