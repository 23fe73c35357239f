/*
 * Retry click for MessageCenterActivity: shows the loading state, then reloads messages for the
 * user id stored in AppPreferences.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.manager.spfs.AppPreferences;

class MessageRefreshListener implements View.OnClickListener {
	final MessageCenterActivity activity;

	MessageRefreshListener(MessageCenterActivity main) {
		this.activity = main;
	}

	@Override
	public void onClick(View v) {
		activity.showLoading();
		activity.loadMessages(AppPreferences.getInstance(activity.getApplicationContext()).getUserId());
	}
}
