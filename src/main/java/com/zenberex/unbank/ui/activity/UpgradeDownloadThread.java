/*
 * Download thread: sets the upgrading and not-finished flags, then downloads into a name like
 * Unbank_<millis>.apk. A null or empty URL skips the download.
 */
package com.zenberex.unbank.ui.activity;

class UpgradeDownloadThread extends Thread {
	private final String url;
	final UpgradeClickListener listener;

	UpgradeDownloadThread(UpgradeClickListener listener, String url) {
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void run() {
		listener.activity.app.isAppUpgrading = true;
		listener.activity.downloadFinished = false;
		String appVersion;
		if (url != null && url.length() > 0) {
			appVersion = "Unbank_" + System.currentTimeMillis() + ".apk";
			listener.activity.downloadApk(appVersion, url);
		}
	}
}
