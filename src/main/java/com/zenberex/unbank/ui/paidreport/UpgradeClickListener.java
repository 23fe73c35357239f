package com.zenberex.unbank.ui.paidreport;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {

	final RightMenuFragment fragment;

	UpgradeClickListener(RightMenuFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		// The package comes from the configured server, the dialog text from settings.getInfo().
		String downloadUrl = fragment.application.getAppInfo().serverAddress + "/app/latest.apk";

		this.fragment.showUpgradeDialog(this.fragment.settings.getInfo(),
				 downloadUrl);
	}
}
