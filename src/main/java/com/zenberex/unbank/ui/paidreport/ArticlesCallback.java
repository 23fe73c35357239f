/*
 * Applies the article-list response for one column to its ColumnFragment, writing the fragment's
 * package-visible fields directly. A refresh counts the docs that are already shown, queues the
 * new-count tip, replaces the cached first page and the refresh time in the database, and swaps in
 * the new list. A load-more appends only docIds not yet listed. A missing or empty response rolls
 * the page back, and every path ends with message 1 so UiHandler redraws.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.bean.ArticlesResponse;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class ArticlesCallback implements ResponseCallback<ArticlesResponse> {
	// 文章列表请求完毕
	final ColumnFragment fragment;
	/**
	 * Column id as a decimal string built from folderId; it is parsed back to an int for the
	 * refresh-time row.
	 */
	private final String columnId;

	ArticlesCallback(ColumnFragment columnFragment, String folderId) {
		fragment = columnFragment;
		columnId = folderId;
	}

	@Override
	public void onResponse(ArticlesResponse response, String message) {
		if (response != null && response.docs.size() > 0) {
			if (fragment.loadMode == fragment.REFRESH_MODE) {// 处于刷新模式
				if ((fragment.articles != null) && (fragment.articles.size() != 0)) {
					Logger.info("docid原声1",response.docs.toString());
					boolean hasNew;
					for (int i = 0; i < response.docs.size(); i++) {
						// hasNew ends true only when this doc matched no shown article, and then
						// the doc is only logged; the counting goes through duplicateCount.
						hasNew = false;
						boolean hasOld = true;
						for (int j = 0; j < fragment.articles.size(); j++) {
							if (response.docs.get(i).docId == fragment.articles.get(j).docId) {
								// 有相同docId文章
								fragment.duplicateCount++;
								hasOld = false;
								hasNew = false;
							} else {
								if (hasOld) {
									hasNew = true;
								}
							}
						}
						if (hasNew) {
							Logger.info("战士数据", response.docs.get(i).toString());
						}
					}
					for (int i = 0; i < fragment.articles.size(); i++) {
						Logger.info("docId和docTitle", new StringBuilder().append(fragment.articles.get(i).docId).append("和")
								.append(fragment.articles.get(i).docTitle).toString());
					}
					// Example: 20 docs arrive and 15 share a docId with the shown list, so
					// duplicateCount is 15 and the tip reports 5. UiHandler resets both counters
					// after showing the tip.
					fragment.newArticleCount = response.docs.size()
							- fragment.duplicateCount;
					fragment.handler.sendEmptyMessage(6);// 提示新文章数量
				}
				
				//清除旧数据
				fragment.dbHelper.deleteFirstPageArticles(fragment.database, (columnId));
				//插入新数据
				for (PhoneArticle article : response.docs) {
					fragment.dbHelper.insertFirstPageArticle(fragment.database,
							article);
				}


				fragment.refreshTime = new ColumnRereshTime(
						Integer.parseInt(columnId),
						System.currentTimeMillis());
				// Unboxes the column's value read before the request. 0 means no row exists yet, so
				// one is inserted; otherwise the existing row is updated.
				if (fragment.lastRefreshTime.longValue() == 0L) {
					// 如果还未刷新过，则新建一条刷新时间记录
					fragment.dbHelper.insertRefreshTime(fragment.database,
							fragment.refreshTime);
				} else {
					// 刷新过了，则更新刷新时间
					fragment.dbHelper.updateRefreshTime(fragment.database,
							fragment.refreshTime);
				}

			
				//刷新前清除之前的数据内容
				fragment.articles.clear();
				// The adapter keeps the cleared old list until message 1 makes UiHandler build a
				// new adapter on this list.
				fragment.articles = response.docs;
			} else if (fragment.loadMode == fragment.LOAD_MORE_MODE) {
				// 加载更多操作
				for (int i = 0; i < response.docs.size(); i++) {
					PhoneArticle newArticle = response.docs.get(i);
					int duplicateCount = 0;
					for (int j = 0; j < fragment.articles.size(); j++) {
						PhoneArticle oldArticle = fragment.articles.get(j);
						if (newArticle.docId == oldArticle.docId) {
							duplicateCount++;
						}
					}
					// Checking against the growing list also drops a doc that is repeated within
					// the same response.
					if (duplicateCount == 0) {
						fragment.articles.add(newArticle);
					}
				}
			}
		} else {
			fragment.rollbackPage();
		}

		fragment.handler.sendEmptyMessage(1);
		
		Logger.debug("MainFragment", "线程结束");
	}
}
