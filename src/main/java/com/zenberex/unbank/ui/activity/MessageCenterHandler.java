/*
 * Main-thread handler for MessageCenterActivity. Message 1 is sent by MessageListCallback after it
 * refills the messages list. A new adapter is built and attached when the adapter or the list is
 * null; otherwise the existing adapter is notified.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zenberex.unbank.R;
import com.zenberex.unbank.ui.adapter.MessageAdapter;

class MessageCenterHandler extends Handler {

	final MessageCenterActivity activity;

	MessageCenterHandler(MessageCenterActivity main) {
		this.activity = main;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				if (activity.adapter == null || activity.messages == null) {
					activity.adapter = new MessageAdapter(activity, R.layout.message_item, activity.messages);
					activity.listView.setAdapter(activity.adapter);
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.adapter.notifyDataSetChanged();
				}
				break;
		}
	}

}
