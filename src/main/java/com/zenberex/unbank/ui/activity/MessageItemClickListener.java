/*
 * Handles a tap in MessageCenterActivity's list. It turns the row title to a fixed grey, records
 * the message as read in the local database, and opens the screen matching the message type.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.zenberex.unbank.bean.entity.Message;
import com.zenberex.unbank.bean.entity.ReadedMessage;
import com.zenberex.unbank.ui.adapter.MessageViewHolder;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

	final MessageCenterActivity activity;

	MessageItemClickListener(MessageCenterActivity main) {
		this.activity = main;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Message message = (Message) parent.getItemAtPosition(position);

		MessageViewHolder holder = (MessageViewHolder) view.getTag();
		holder.title.setTextColor(Color.parseColor("#7A7A7A"));

		// Type 0 is keyed by newsId and opens the reply, type 1 by docId and opens the article,
		// type 2 by feedbackId and opens the feedback reply, and type 3 by postTime and opens the
		// discussion for docId. Unused ReadedMessage fields get -1 or "-1". Any other type only
		// recolours the title.
		switch (message.type) {
			case 0:
				activity.dbHelper.saveReadedMessage(activity.database, new ReadedMessage(-1, message.newsId, -1, "-1", ReadedMessage.NEWS));
				activity.openReply(String.valueOf(message.newsId));
				break;
			case 1:
				activity.dbHelper.saveReadedMessage(activity.database, new ReadedMessage(message.docId, -1, -1, "-1", ReadedMessage.DOC));
				activity.openArticle(message.docId);
				break;
			case 2:
				activity.dbHelper.saveReadedMessage(activity.database, new ReadedMessage(-1, -1, Integer.valueOf(message.feedbackId), "-1", ReadedMessage.REPLY));
				activity.openFeedbackReply(message.feedbackId);
				break;
			case 3:
				activity.dbHelper.saveReadedMessage(activity.database, new ReadedMessage(-1, -1, -1, message.postTime, ReadedMessage.POST));
				activity.openDiscuss(String.valueOf(message.docId));
				break;
		}

	}

}
