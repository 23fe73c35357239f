/*
 * Confirm-upgrade click handler: unless an upgrade is already running, it shows the owner's
 * notification and starts a download thread for url; the dialog closes either way.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.Toast;

// 确定升级监听器
class UpgradeClickListener2 implements View.OnClickListener
{
	final RightMenuFragment owner;
	private final String url;

	UpgradeClickListener2(RightMenuFragment owner, String url)
	{
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.application.isAppUpgrading)
		{
			Toast.makeText(owner.application, "当前正在升级，您不需要重新下载！", Toast.LENGTH_SHORT).show();
		}
		else
		{
			owner.showUpgradeNotification();
			new UpgradeDownloadThread(this, url).start();
		}
		owner.upgradeDialog.dismiss();
	}
}
