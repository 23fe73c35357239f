/*
 * Starts the update download when the user confirms the dialog, unless the application's
 * isAppUpgrading flag shows one is already running. The dialog is dismissed either way.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class UpgradeClickListener2 implements android.view.View.OnClickListener
{

	UpgradeClickListener2(BaseActivity activity, String downloadUrl)
	{
		this.activity = activity;
		this.downloadUrl = downloadUrl;
	}

	@Override
	public void onClick(View view)
	{
		if(activity.app.isAppUpgrading)
		{
			activity.showToast("\u5F53\u524D\u6B63\u5728\u5347\u7EA7\uFF0C\u60A8\u4E0D\u9700\u8981\u91CD\u65B0\u4E0B\u8F7D\uFF01");
		} else
		{
			// prepareDownload runs on the UI thread before the worker thread starts.
			activity.prepareDownload();
			(new DownloadThread(this, downloadUrl)).start();
		}
		activity.dialog.dismiss();
	}

	final BaseActivity activity;
	private final String downloadUrl;
}
