/*
 * Remembers one row position and, on any click of the view it is attached to, makes the
 * ArticleAdapter show the article at that position.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

class ChoiceClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;

    ChoiceClickListener(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        adapter.showArticle(position);
    }
}
