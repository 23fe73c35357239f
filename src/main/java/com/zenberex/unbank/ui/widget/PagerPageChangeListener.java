/*
 * Keeps the carousel's indicator dots and title in step with the selected page. The pager's
 * unbounded index is reduced to an image index, for example page 8 with 3 views gives 2. The
 * matching dot turns blue and shows its image's advertTitle, and every other dot turns white.
 */
package com.zenberex.unbank.ui.widget;

import android.support.v4.view.ViewPager;

import com.zenberex.unbank.R;

/**
 * @ClassName: PagerPageChangeListener.java
 * @Description: 页面滑动监听
 */
class PagerPageChangeListener implements ViewPager.OnPageChangeListener {

	final PagerXListView pagerView;

	PagerPageChangeListener(PagerXListView pagerView) {

		super();

		this.pagerView = pagerView;

	}

	// 重新设置原点 显示滑动的轮播文字
	private void updateIndicators(int i) {

		// The loop bound comes from pagerImages but indexes pointViews, so pointViews needs at
		// least as many entries as pagerImages.
		for (int j = 0; j < pagerView.pagerImages.size(); j++) {

			if (j == i) {
				// 轮播显示哪个点点
				pagerView.pointViews.get(j).setBackgroundResource(R.drawable.pager_point_blue);

				pagerView.titleText.setText(pagerView.pagerImages.get(j).advertTitle);
			} else {
				pagerView.pointViews.get(j).setBackgroundResource(R.drawable.pager_point_white);
			}
		}
	}

	@Override
	public void onPageSelected(int i) {

		updateIndicators(i % pagerView.pagerImageViews.size()); // 设置原点位置，传入的是轮播到第几页
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int i, float v, int j) {


	}

}
