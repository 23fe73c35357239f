package com.zenberex.unbank.ui.adapter;

import android.view.View;

/**
 * Keeps a row position and, on any click, tells the ArticleAdapter to show the article stored at
 * that position.
 */
class OptionClickListener implements View.OnClickListener {
    final ArticleAdapter adapter;

    OptionClickListener(ArticleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    private final int position;

    @Override
    public void onClick(View v) {
        adapter.showArticle(position);
    }
}
