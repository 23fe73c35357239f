package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

/**
 * Holds the word text view so recycled history rows skip a lookup.
 */
class HistoryViewHolder {
	TextView textView;

}
