package com.zenberex.unbank.ui.activity;

class MainSlidingOpenListener implements com.jeremyfeinstein.slidingmenu.lib.l{

	final MainActivity activity;

	MainSlidingOpenListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		activity.hideKeyboard(activity);
	}

}
