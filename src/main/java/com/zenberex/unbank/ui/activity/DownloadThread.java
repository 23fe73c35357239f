package com.zenberex.unbank.ui.activity;

class DownloadThread extends Thread
{

	DownloadThread(UpgradeClickListener2 upgradeclicklistener2, String s)
	{
		listener = upgradeclicklistener2;
		downloadUrl = s;
	}

	@Override
	public void run()
	{
		listener.activity.app.isAppUpgrading = true;
		listener.activity.downloadComplete = false;
		if(downloadUrl != null && downloadUrl.length() > 0)
		{
			String name = (new StringBuilder("downLoad_")).append(System.currentTimeMillis()).append(".apk").toString();
			listener.activity.updateAPK(name, downloadUrl);
		}
	}

	final UpgradeClickListener2 listener;
	private final String downloadUrl;
}
