/*
 * Click listener that keeps a row position from its constructor and, on any click, asks the
 * ArticleAdapter to show the article at that position.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	ButtonClickListener(ArticleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final ArticleAdapter adapter;

	private final int position;

	@Override
	public void onClick(View v) {
		adapter.showArticle(position);
	}
}
