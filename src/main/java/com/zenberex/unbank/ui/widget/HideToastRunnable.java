package com.zenberex.unbank.ui.widget;

/**
 * Removes the toast's current view; WindowToast.show posts it after the duration.
 */
class HideToastRunnable implements Runnable {
	final WindowToast toast;

	HideToastRunnable(WindowToast toast) {
		this.toast = toast;
	}

	public void run() {
		toast.removeView();
	}
}
