/*
 * Handles a like tap on a comment row. The first tap shows the count plus one and sends a praise
 * request with the post id. It marks the icon as liked in every row for that post across
 * newHolders and myHolders. The same post is flagged liked in myComments and newComments so later
 * redraws keep it. A second tap only shows a toast.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.util.Logger;

class LikeClickListener implements OnClickListener {
	final DiscussListActivity activity;
	private final TextView contentView;
	private final PhoneComment phoneComment;
	private final ImageView likeIcon;
	LikeClickListener(DiscussListActivity activity, PhoneComment phoneComment,
			TextView contentView, ImageView likeIcon) {
		this.activity = activity;
		this.phoneComment = phoneComment;
		this.contentView = contentView;
		this.likeIcon = likeIcon;
	}

	@Override
	public void onClick(View v) {
		if (!phoneComment.liked) {
			// The displayed value is like + 1, but phoneComment.like itself is not incremented:
			// with like = 5 the rows show 6 while the field stays 5.
			contentView.setText(new StringBuilder().append(phoneComment.like + 1).toString());
			activity.requestPraise(new StringBuilder().append(phoneComment.postId)
					.toString());
			likeIcon.setImageResource(R.drawable.icon_like);
			
			Logger.debug("DiscussListActivity", ">>>>>>>>>>>>热点击的时候newHolders" + "    " + activity.newHolders.toString() );
			// Matching is by postId, so the same post in the other list gets the same count and
			// icon.
			for (NewHolder holder : activity.newHolders) {
				if (holder.phoneComment.postId == phoneComment.postId) {
					Logger.debug("DiscussListActivity", "热循环里>>>>>>>>newHolders找到该项啦" + phoneComment.postId);
					holder.contentView.setText( new StringBuilder().append(phoneComment.like + 1).toString());
					holder.likeIcon.setImageResource(R.drawable.icon_like);
					Logger.debug("热门点击", new StringBuilder().append(holder.contentView.getText().toString()).append("   " ).toString());
				}
			}
			
			Logger.debug("DiscussListActivity", ">>>>>>>>>>>>热点击的时候myHolders " + "    " + activity.myHolders.toString() );
			for (MyHolder holder : activity.myHolders) {
				if (holder.phoneComment.postId == phoneComment.postId) {
					Logger.debug("DiscussListActivity", "热循环里>>>>>>>>myHolders找到该项啦" + phoneComment.postId);
					holder.contentView.setText( new StringBuilder().append(phoneComment.like + 1).toString());
					holder.likeIcon.setImageResource(R.drawable.icon_like);
					Logger.debug("热门点击", new StringBuilder().append(holder.contentView.getText().toString()).append("   " ).toString());
				}
			}
			
			// Entries are flagged wherever the ids match, even if they are different objects from
			// phoneComment.
			for (PhoneComment comment : activity.myComments) {
				if (comment.postId == phoneComment.postId) {
					comment.liked = true;
				}
			}
			for (PhoneComment comment : activity.newComments) {
				if (comment.postId == phoneComment.postId) {
					comment.liked = true;
				}
			}
			
			// Setting liked last means the else branch answers any later tap on this comment.
			phoneComment.liked = true;
		} else {
			activity.showToast("已经喜欢过了");
		}
	}
}
