/*
 * Runs the update download off the UI thread. It marks the app as upgrading, clears the activity's
 * completion flag, then hands a generated file name and the URL to updateAPK.
 */
package com.zenberex.unbank.ui.activity;

class DownloadThread extends Thread
{

	DownloadThread(UpgradeClickListener2 listener, String downloadUrl)
	{
		this.listener = listener;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void run()
	{
		listener.activity.app.isAppUpgrading = true;
		listener.activity.downloadComplete = false;
		if(downloadUrl != null && downloadUrl.length() > 0)
		{
			// The name is built from the current milliseconds; for example, time 12345 gives
			// downLoad_12345.apk.
			String name = (new StringBuilder("downLoad_")).append(System.currentTimeMillis()).append(".apk").toString();
			listener.activity.updateAPK(name, downloadUrl);
		}
	}

	final UpgradeClickListener2 listener;
	private final String downloadUrl;
}
