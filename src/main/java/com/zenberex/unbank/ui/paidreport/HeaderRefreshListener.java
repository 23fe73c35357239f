/*
 * Pull-down handler registered with setOnHeaderRefreshListener; every call reloads page 1 through
 * refreshArticles, which handles the offline case itself.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

class HeaderRefreshListener implements FooterRefreshListener {

	final ColumnFragment fragment;

	HeaderRefreshListener(ColumnFragment columnFragment) {
		fragment = columnFragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView pullToRefreshView) {

		fragment.refreshArticles();
	}

}
