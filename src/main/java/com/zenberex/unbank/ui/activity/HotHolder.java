/*
 * Holds one hot-comment row: its like-count text, like icon and the comment it shows. toString
 * prints only the comment.
 */
package com.zenberex.unbank.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.bean.entity.PhoneComment;

class HotHolder {
	TextView contentView;
	ImageView likeIcon;
	PhoneComment phoneComment;
	final DiscussListActivity activity;
	
	HotHolder(DiscussListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public String toString() {
		return "HotHolder [phoneComment=" + phoneComment + "]";
	}
}
