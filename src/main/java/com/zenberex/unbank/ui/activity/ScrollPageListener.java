/*
 * Tracks scrolling in PaidReportShowActivity: hides the back button while scrolling and shows it
 * otherwise. It then recomputes which page is at the bottom of the view and shows it as
 * current/total in the title, next to the pageCount set by PaidReportHandler.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.view.View;

import com.zenberex.unbank.ui.widget.MyScrollView;
import com.zenberex.unbank.ui.widget.ScrollListener;

class ScrollPageListener implements ScrollListener {

	final PaidReportShowActivity activity;

	ScrollPageListener(PaidReportShowActivity activity) {
		this.activity = activity;

	}

	@SuppressLint("NewApi")
	@Override
	public void onScroll(int scrollState) {

		if (scrollState == MyScrollView.STATE_SCROLLING) {
			activity.backButton.setVisibility(View.GONE);
		} else {
			activity.backButton.setVisibility(View.VISIBLE);
		}

		// Ceiling of (scrollY + height) / height: with height 1000, scrollY 0 gives 1, and scrollY
		// 1500 leaves remainder 500 so 2 + 1 = 3; a height of zero throws ArithmeticException.
		activity.currentPage = (activity.scrollView.getScrollY() + activity.scrollView.getHeight()) % activity.scrollView.getHeight() > 0 ? (activity.scrollView.getScrollY() + activity.scrollView
				.getHeight()) / activity.scrollView.getHeight() + 1
				: (activity.scrollView.getScrollY() + activity.scrollView.getHeight()) / activity.scrollView.getHeight();
		activity.titleText.setText(activity.currentPage + "/" + activity.pageCount);
	}

}
