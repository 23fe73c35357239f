package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.OnHeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

class HeaderRefreshListener implements OnHeaderRefreshListener {

	final ColumnFragment fragment;

	HeaderRefreshListener(ColumnFragment columnFragment) {
		fragment = columnFragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView pullToRefreshView) {

		// Every pull-down goes through refreshArticles, which also handles the offline case.
		fragment.refreshArticles();
	}

}
