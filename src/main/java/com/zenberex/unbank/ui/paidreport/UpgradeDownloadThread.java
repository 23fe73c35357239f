/*
 * Background thread that marks the app as upgrading and the download as unfinished, then downloads
 * url through the owner when url is non-empty.
 */
package com.zenberex.unbank.ui.paidreport;

//升级线程
class UpgradeDownloadThread extends Thread
{
	final UpgradeClickListener2 listener;
	private final String url;

	UpgradeDownloadThread(UpgradeClickListener2 listener, String url)
	{
		this.listener = listener;
		this.url = url;
	}

	@Override
	public void run()
	{
		listener.owner.application.isAppUpgrading = true;
		listener.owner.downloadFinished = false;

		if (this.url != null && this.url.length() > 0)
		{
			// The millisecond timestamp gives each download its own file name.
			String fileName = "Unbank_" + System.currentTimeMillis() + ".apk";
			listener.owner.downloadApk(fileName, this.url);
		}
	}
}
