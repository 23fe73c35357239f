/*
 * Handles the refresh view's footer-refresh callback by reloading page one and stamping the view's
 * last-updated label with the current local time.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

// 下拉刷新
class HeaderRefreshListener2 implements FooterRefreshListener {

	final PaidReportFragment fragment;

	HeaderRefreshListener2(PaidReportFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view)
	{
		fragment.loadFirstPage();
		// The label is updated even when loadFirstPage found no network and requested nothing.
		fragment.refreshView.setLastUpdated((new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")).format(new Date()));
	}
}
