/*
 * Close listener for MainActivity's sliding menu; closing the menu triggers no action.
 */
package com.zenberex.unbank.ui.activity;

class MainSlidingClosedListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnCloseListener{

	final MainActivity activity;

	MainSlidingClosedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClose() {
	}

}
