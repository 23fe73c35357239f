/*
 * Caches the child views of one recommend_app_item row, kept as its tag so RecommendAppAdapter
 * skips findViewById on reuse.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecommendAppViewHolder {
	ImageView actionView;
	TextView descView;
	ImageView iconView;
	TextView nameView;
	final RecommendAppAdapter adapter;

	RecommendAppViewHolder(RecommendAppAdapter recommendAppAdapter) {
		adapter = recommendAppAdapter;
	}
}
