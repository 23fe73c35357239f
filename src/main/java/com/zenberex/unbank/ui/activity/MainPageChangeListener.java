/*
 * Links the column pager to the sliding menu. Any scroll-state change closes an open primary or
 * secondary menu, and selecting a page sets the menu's touch mode.
 */
package com.zenberex.unbank.ui.activity;

import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener{

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		if (activity.slidingMenu.isMenuShowing()
				|| activity.slidingMenu.isSecondaryMenuShowing()) {
			activity.showContent();
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 首尾两页允许侧滑，中间页不响应
		if (position == 0) {
			// Sliding stays enabled on every page and only the touch mode differs. The first page
			// and the last page, at index columnList.size() - 1, which counts the home entry
			// MainHandler inserts, get mode 0. Every page between gets mode 2.
			activity.slidingMenu.setSlidingEnabled(true);
			activity.slidingMenu.setTouchModeAbove(0);
		} else if (position == activity.columnList
				.size() - 1) {
			activity.slidingMenu.setSlidingEnabled(true);
			activity.slidingMenu.setTouchModeAbove(0);
		} else {
			activity.slidingMenu.setSlidingEnabled(true);
			activity.slidingMenu.setTouchModeAbove(2);
		}
	}
}
