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

	PagerTouchListener(PagerXListView pagerxlistview)
	{
		super();
		pagerView = pagerxlistview;
	}

	public boolean onTouch(View view, MotionEvent motionevent)
	{
		// 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE.
		switch (motionevent.getAction())
		{
		// 手指点
		case 0:
			pagerView.touching = true;
			break;
		// 手指抬起
		case 1:
			// Marks a release so AutoScrollTask waits an extra 5 s.
			pagerView.touchReleased = true;
			pagerView.touching = false;
			break;

		// 其他动作（如取消）都为false
		default:
			pagerView.touching = false;

			break;
		
			// 手指在屏幕上滑动
		case 2:	
			pagerView.touching = true;
			break;
			
		}
		// Returning false leaves the event to the view's own handling.
		return false;
	}

}
