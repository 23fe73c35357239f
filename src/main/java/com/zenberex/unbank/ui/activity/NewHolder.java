/*
 * Holds one row of the newest-comments list: the comment, its like icon and count text.
 * LikeClickListener finds these rows by postId to keep likes in sync.
 */
package com.zenberex.unbank.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.bean.entity.PhoneComment;

class NewHolder {
	PhoneComment phoneComment;
	ImageView likeIcon;
	TextView contentView;
	final DiscussListActivity activity;
	
	NewHolder(DiscussListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public String toString() {
		return "NewHolder [ phoneComment=" + phoneComment + "]";
	}
}
