/*
 * Copies the header content's height into headerViewHeight after the first layout pass. It then
 * unregisters itself, so later layouts leave that value alone.
 */
package com.zenberex.unbank.ui.widget;

import android.view.ViewTreeObserver;

class HeightLayoutListener implements
		ViewTreeObserver.OnGlobalLayoutListener {

	final PagerXListView pagerView;

	HeightLayoutListener(PagerXListView pagerView) {
		this.pagerView = pagerView;
	}

	@Override
	public void onGlobalLayout() {
		pagerView.headerViewHeight = pagerView.headerViewContent.getHeight();
		pagerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
