/*
 * Holds one row of the user's own comments: its like icon, count text and comment.
 * LikeClickListener uses these holders to sync likes by postId.
 */
package com.zenberex.unbank.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.bean.entity.PhoneComment;

class MyHolder {
	ImageView likeIcon;
	TextView contentView;
	PhoneComment phoneComment;
	final DiscussListActivity activity;
	
	MyHolder(DiscussListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public String toString() {
		return "MyHolder [phoneComment=" + phoneComment + "]";
	}
}
