/*
 * On finger lift while the sliding menu is open, returns to the content and consumes the event.
 * All other touches pass through unconsumed.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;

class MainMenuTouchListener implements View.OnTouchListener{

	final MainActivity activity;

	MainMenuTouchListener(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result=false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			if (activity.getSlidingMenu().isMenuShowing()) {
				activity.slidingMenu.showContent();
				result=true;
			}
			break;
		}
		return result;
	}

}
