/*
 * On any click, shows the ArticleAdapter's article at the row position fixed when the listener was
 * created.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		adapter.showArticle(position);
	}

	TabClickListener(ArticleAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	final ArticleAdapter adapter;

	private final int position;
}
