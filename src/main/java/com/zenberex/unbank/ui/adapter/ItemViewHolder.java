/*
 * Holds the views of one search-result row; SearchResultAdapter.getView fills it and attaches it
 * to the row as its tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final SearchResultAdapter adapter;

    ItemViewHolder(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    TextView titleView;
    TextView briefView;
    TextView dateView;
    TextView viewsView;
    ImageView coverView;
}
