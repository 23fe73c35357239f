/*
 * Ties one list row to its index, so that tapping the row opens the player dialog on that article
 * through SearchResultAdapter.showArticle.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

class ItemClickListener implements OnClickListener {
    final SearchResultAdapter adapter;
    private final int position;

    ItemClickListener(SearchResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showArticle(position);
    }
}
