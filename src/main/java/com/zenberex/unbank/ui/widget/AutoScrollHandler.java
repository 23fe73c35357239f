/*
 * Advances the carousel one page on this handler's thread each time message 1 arrives.
 * AutoScrollTask sends that message from its background loop.
 */
package com.zenberex.unbank.ui.widget;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final PagerXListView pagerView;

	AutoScrollHandler(PagerXListView pagerView) {
		super();
		this.pagerView = pagerView;
	}

	// 实现父类Handler中的处理消息方法

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				// 这里负责轮播图自动切换
				int i = pagerView.pagerImageViews.size();
				int j = 1 + pagerView.viewPager.getCurrentItem();
				// With 4 views, current item 3 gives 4, which wraps to 0.
				if (j == i)
					j = 0; // 如果下一页超出轮播图数量，那么切换到第一页

				pagerView.viewPager.setCurrentItem(j, true);
				break;

			default:
				break;
		}
	}
}
