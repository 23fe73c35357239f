/*
 * Pull-down on the header loads the next page of the current search in append mode.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

class LoadMoreListener implements HeaderRefreshListener {
	final SearchFragment fragment;

	LoadMoreListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		fragment.pageIndex++;
		if (fragment.pageIndex > fragment.pageCount) {
			// Beyond the known page count the last argument becomes "2" instead of "1". The page
			// index still keeps growing with each pull.
			fragment.getData(fragment.keyword, fragment.pageIndex, 1,
					fragment.categoryId, "2");
		} else {
			fragment.getData(fragment.keyword, fragment.pageIndex, 1,
					fragment.categoryId, "1");
		}
	}
}
