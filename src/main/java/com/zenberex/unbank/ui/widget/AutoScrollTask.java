/*
 * Loops forever, posting message 1 to the pager view's autoScrollHandler about every 5 seconds
 * while touching is false. After a touch is released, it waits an extra 5 seconds first.
 * Interrupts are printed and do not end the loop.
 */
package com.zenberex.unbank.ui.widget;

class AutoScrollTask implements Runnable {
	final PagerXListView pagerView;

	AutoScrollTask(PagerXListView pagerView) {
		this.pagerView = pagerView;
	}

	public void run() {
		// 这里设置切换时间5s
		while (true) {
			// 如果没有滑动，自动切换，每隔5s切换一页
			if (!pagerView.touching) {
				// 如果滑动结束
				if (pagerView.touchReleased) {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException interruptedexception) {

						interruptedexception.printStackTrace();
					}
					pagerView.touchReleased = false;
				}

				pagerView.autoScrollHandler.sendEmptyMessage(1);
				try {
					Thread.sleep(5000);
				} catch (InterruptedException interruptedexception) {

					interruptedexception.printStackTrace();
				}
			}
		}

	}

}
