/*
 * Pull-up handler registered with setOnFooterRefreshListener: unless canLoadMore is false, it
 * advances pageNumber, switches to load-more mode and requests that page for the column.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

class FooterRefreshListener implements HeaderRefreshListener {
	// 加载更多
	final ColumnFragment fragment;

	FooterRefreshListener(ColumnFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {
		if (fragment.canLoadMore) {
			fragment.pageNumber++;
			fragment.loadMode = fragment.LOAD_MORE_MODE;

			fragment.requestArticles(fragment.folderId + "", fragment.pageNumber + "", null, null);
		}
	}
}
