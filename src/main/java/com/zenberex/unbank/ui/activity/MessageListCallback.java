/*
 * Handles the message-list response for MessageCenterActivity. When the list is present it
 * replaces the activity's messages, then either shows the list and sends handler message 1, or
 * shows the empty state. A null response shows the network error; a null list changes nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.bean.MessageResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class MessageListCallback implements ResponseCallback<MessageResponse> {

	final MessageCenterActivity activity;

	MessageListCallback(MessageCenterActivity main) {
		this.activity = main;
	}

	@Override
	public void onResult(MessageResponse response, String jsonString) {
		Logger.debug("sadasdsdsdasdasdasdasd", "dasdasdsadasdasdsad");
		if (response != null) {
			if (response.list != null) {
				// The same list object is cleared and refilled, so the adapter built on it keeps
				// seeing current data.
				activity.messages.removeAll(activity.messages);
				activity.messages.addAll(response.list);
				if (activity.messages != null && activity.messages.size() > 0) {
					activity.listView.setVisibility(View.VISIBLE);
					activity.statusLayout.setVisibility(View.GONE);
					activity.handler.sendEmptyMessage(1);
				} else {
					activity.showEmptyState();
				}
			}
		} else {
			activity.showNetworkError();
		}
	}
}
