/*
 * Pull-up on the footer restarts the current search from page 1 in replace mode and stamps the
 * refresh view with the current time.
 */
package com.zenberex.unbank.ui.paidreport;

import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

import java.text.SimpleDateFormat;
import java.util.Date;

class RefreshListener implements FooterRefreshListener {
	final SearchFragment fragment;

	RefreshListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView pullToRefreshView) {
		fragment.pageIndex = 1;
		fragment.getData(fragment.keyword, fragment.pageIndex, 0,
				fragment.categoryId, "1");
		// A new SimpleDateFormat is created on each refresh and uses the default locale and time
		// zone.
		fragment.refreshView.setLastUpdated(new SimpleDateFormat(
				"yyyy-MM-dd_HH:mm:ss").format(new Date()));
	}
}
