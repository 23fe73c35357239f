/*
 * Opens a tapped search result: it bumps the article's view count, records it as read in the local
 * database, then starts ArticleActivity with the article as an extra.
 */
package com.zenberex.unbank.ui.paidreport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.ReadedArticle;
import com.zenberex.unbank.ui.activity.ArticleActivity;

class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment fragment;

	ArticleItemClickListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// articleList and resultList are read at the same position. The counter changes on the
		// articleList entry, and the adapter is invalidated so the rows redraw with the new count.
		fragment.articleList.get(position).docViews++;
		fragment.resultAdapter.notifyDataSetInvalidated();
		PhoneArticle article = (PhoneArticle) fragment.resultList
				.getItemAtPosition(position);
		// A null item skips the read record and the navigation, but the view count above has
		// already been bumped.
		if (article != null) {
			ReadedArticle read = new ReadedArticle(article.docId);
			fragment.databaseManager.addReadedArticle(fragment.database, read);
			Intent intent = new Intent(fragment.getActivity(),
					ArticleActivity.class);
			intent.putExtra("article", article);
			fragment.startActivity(intent);
			// Set only after startActivity, so only a tap that opened an article updates
			// clickedPosition.
			fragment.clickedPosition = position;
		}
	}
}
