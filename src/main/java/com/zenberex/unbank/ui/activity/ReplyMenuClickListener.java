/*
 * Reply action of the popup from CommentMenuClickListener. With a login, it opens CommentActivity
 * with parentId as a String of the comment's postId and the docId. Without one, it shows an error
 * toast.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;

class ReplyMenuClickListener implements OnClickListener {
	final CommentMenuClickListener parent;
	private final PhoneComment phoneComment;

	ReplyMenuClickListener(CommentMenuClickListener parent,
			PhoneComment phoneComment) {
		this.parent = parent;
		this.phoneComment = phoneComment;
	}

	@Override
	public void onClick(View v) {
		if (!parent.activity.app.isLogin()) {
			// Not logged in: only a toast, and the popup is not dismissed.
			parent.activity.showToast(R.drawable.icon_error, "您还未登录");
		} else {
			// The Intent is kept in the activity's intent field instead of a local variable.
			parent.activity.intent = new Intent(parent.activity, CommentActivity.class);
			int parentId = phoneComment.postId;
			parent.activity.intent.putExtra("parentId", new StringBuilder().append(parentId).toString());
			parent.activity.intent.putExtra("docId", parent.activity.docId);
			parent.activity.startActivity(parent.activity.intent);
			parent.activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
			// Dismissal comes after startActivity and the transition.
			parent.activity.popupWindow.dismiss();
		}
	}
}
