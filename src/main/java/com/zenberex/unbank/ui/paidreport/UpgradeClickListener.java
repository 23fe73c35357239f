package com.zenberex.unbank.ui.paidreport;

import android.view.View;

class UpgradeClickListener implements View.OnClickListener {

	final RightMenuFragment fragment;

	UpgradeClickListener(RightMenuFragment fragment) {
		this.fragment = fragment;

	}

	@Override
	public void onClick(View v) {
		// The download address is fixed, while the dialog text comes from settings.getInfo().
		String downloadUrl = "http://updates.example/app/latest.apk";

		this.fragment.showUpgradeDialog(this.fragment.settings.getInfo(),
				 downloadUrl);
	}
}
