/*
 * Replaces the collapsed reply preview of a comment with the full list of replies. The clicked
 * view is hidden. The container is cleared, then filled with one inflated row per reply, showing
 * the reply's author name, formatted time and text.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;

class ExpandRepliesClickListener implements OnClickListener {
	final DiscussListActivity activity;
	private final int count;
	private final LinearLayout container;
	private final PhoneComment phoneComment;
	ExpandRepliesClickListener(DiscussListActivity activity,
			LinearLayout container, int count, PhoneComment phoneComment) {
		this.activity = activity;
		this.container = container;
		this.count = count;
		this.phoneComment = phoneComment;
	}

	@Override
	public void onClick(View v) {
		// The expand control hides itself, so it can be clicked only once.
		v.setVisibility(View.GONE);
		// Clearing first keeps preview rows from staying beside the full list.
		container.removeAllViews();
		// count must not exceed phoneComment.children.size(), or get(i) throws
		// IndexOutOfBoundsException.
		for (int i = 0; i < count; i++) {
			View child = null;
			// Night mode picks the alternate row layout; both layouts must contain name, time and
			// comment views.
			if (activity.isNightMode) {
				child = View.inflate(activity,
						R.layout.reply_item_night, null);
			} else {
				child = View.inflate(activity,
						R.layout.reply_item, null);
			}
			TextView name = (TextView) child
					.findViewById(R.id.name);
			TextView time = (TextView) child
					.findViewById(R.id.time);
			TextView comment = (TextView) child
					.findViewById(R.id.comment);
			name.setText(phoneComment.children.get(i).cName);
			String format2 = activity.formatTime(phoneComment.children.get(i).cDate);
			time.setText(format2);
			comment.setText(phoneComment.children.get(i).postText);
			container.addView(child);
		}
	}
}
