/*
 * Handles the refresh view's header-refresh callback by advancing the fragment's shared page
 * counter and requesting that page.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

// 上拉加载更多
class FooterRefreshListener2 implements HeaderRefreshListener
{

	final PaidReportFragment fragment;

	FooterRefreshListener2(PaidReportFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view)
	{
		// loadMode is left as it stands, so the response is handled under whichever mode was last
		// set.
		fragment.pageNumber = fragment.pageNumber + 1;
		fragment.loadPage(fragment.pageNumber + "");
	}
}
