package com.zenberex.unbank.ui.widget;

class ShowToastRunnable implements Runnable {
	final WindowToast toast;

	ShowToastRunnable(WindowToast toast) {
		this.toast = toast;
	}

	/**
	 * Runs on the toast handler's thread and applies the pending view.
	 */
	public void run() {
		toast.updateView();
	}
}
