/*
 * Upgrade button of MainActivity's dialog. If an upgrade is already running, it only shows a
 * toast. Otherwise it shows the download notification and starts UpgradeDownloadThread with the
 * URL. The dialog closes either way.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.Toast;

class UpgradeClickListener implements View.OnClickListener {

	final MainActivity activity;
	private final String url;

	UpgradeClickListener(MainActivity main, String url) {
		this.activity = main;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		if (activity.app.isAppUpgrading) {
			Toast.makeText(activity, "当前正在升级，您不需要重新下载！", Toast.LENGTH_SHORT).show();
		} else {
			activity.showUpdateNotification();
			new UpgradeDownloadThread(this, url).start();
		}
		activity.searchDialog.dismiss();
	}
}
