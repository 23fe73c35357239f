/*
 * Puts a search response into SearchFragment.articleList, either replacing the list or appending
 * to it depending on searchSource. Each article is marked read or unread from the local database
 * before it is added, and the fragment handler is then sent message 2.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.bean.ArticlesResponse;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

class ArticlesCallback2 implements ResponseCallback<ArticlesResponse> {
	final SearchFragment fragment;
	/**
	 * 0 replaces the list with the response; any other value appends to it.
	 */
	private final int searchSource;

	ArticlesCallback2(SearchFragment fragment, int searchSource) {
		super();
		this.fragment = fragment;
		this.searchSource = searchSource;
	}

	@Override
	public void onResult(ArticlesResponse response, String error) {
		// Both pull indicators are stopped first, whatever the response holds.
		fragment.refreshView.onHeaderRefreshComplete();
		fragment.refreshView.onFooterRefreshComplete();
		if (searchSource == 0) {
			fragment.resultAdapter = null;
			fragment.articleList.clear();
			// The list has just been cleared, so a null, doc-less or empty response leaves it
			// empty. Only message 2 is sent in that case.
			if (response == null || response.docs == null
					|| response.docs.size() <= 0) {
				fragment.handler.sendEmptyMessage(2);
				return;
			}

			// Docs are kept only when the first doc has a non-empty brief. Otherwise the list
			// stays empty.
			if (StringUtil.isNotEmpty(response.docs.get(0).docBrief)) {
				System.gc();
				Logger.info("测试返回数", response.totalCount + "条");
				fragment.totalCount = response.totalCount;

				// Whole pages of 20 plus one. For example, totalCount 45 gives 45 / 20 = 2, plus 1
				// = 3.
				fragment.pageCount = fragment.totalCount
						/ 20 + 1;
				for (PhoneArticle article : response.docs) {
					article.readed = fragment.databaseManager.isArticleReaded(
							fragment.database, article.docId);
					fragment.articleList.add(article);
				}
			}
		} else {
			// In append mode a null response adds nothing and skips refreshResults, but message 2
			// is still sent below.
			if (response != null && response.docs != null) {
				for (PhoneArticle article : response.docs) {
					article.readed = fragment.databaseManager.isArticleReaded(
							fragment.database, article.docId);
					fragment.articleList.add(article);
				}
				fragment.refreshResults();
			}
		}
		fragment.handler.sendEmptyMessage(2);
	}
}
