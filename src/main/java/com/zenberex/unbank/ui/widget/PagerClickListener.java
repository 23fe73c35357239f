package com.zenberex.unbank.ui.widget;

import android.view.View;

class PagerClickListener implements View.OnClickListener {

	final PagerXListView pagerView;

	PagerClickListener(PagerXListView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onClick(View view) {
		// Every click goes to loadMore, whichever view was clicked.
		pagerView.loadMore();
	}

}
