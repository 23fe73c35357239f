/*
 * Tracks finger contact on the carousel in the pager view's touching and touchReleased flags.
 * AutoScrollTask reads these flags to pause paging and to wait after release.
 */
package com.zenberex.unbank.ui.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * @ClassName: PagerTouchListener.java
 * @Description: 滑动监听 手动滑动暂停滑动 
 */
class PagerTouchListener implements View.OnTouchListener
{

	final PagerXListView pagerView;

	PagerTouchListener(PagerXListView pagerView)
	{
		super();
		this.pagerView = pagerView;
	}

	public boolean onTouch(View view, MotionEvent motionevent)
	{
		switch (motionevent.getAction())
		{
		// 手指点
		case MotionEvent.ACTION_DOWN:
			pagerView.touching = true;
			break;
		// 手指抬起
		case MotionEvent.ACTION_UP:
			pagerView.touchReleased = true;
			pagerView.touching = false;
			break;

		// 其他动作（如取消）都为false
		default:
			pagerView.touching = false;

			break;
		
			// 手指在屏幕上滑动
		case MotionEvent.ACTION_MOVE:	
			pagerView.touching = true;
			break;
			
		}
		// Returning false leaves the event unconsumed, so the pager still handles the swipe.
		return false;
	}

}
