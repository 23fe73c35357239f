/*
 * When the sliding menu opens, asks MainActivity to hide the soft keyboard, passing the activity
 * itself.
 */
package com.zenberex.unbank.ui.activity;

class MainSlidingOpenListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener{

	final MainActivity activity;

	MainSlidingOpenListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpen() {
		activity.hideKeyboard(activity);
	}

}
