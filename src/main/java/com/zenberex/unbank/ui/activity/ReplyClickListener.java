/*
 * Reply action of the comment popup. If the user is logged in, it opens CommentActivity with the
 * comment's postId as parentId and the activity's docId, applies a slide transition, and closes
 * the popup.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;

class ReplyClickListener implements View.OnClickListener {

    final MoreOptionsClickListener parent;
    private final PhoneComment comment;

    ReplyClickListener(MoreOptionsClickListener parent,
                       PhoneComment comment) {
        this.parent = parent;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        if (!parent.activity.app.isLogin()) {
            // When not logged in, only a toast is shown and the popup stays open.
            parent.activity.showToast(R.drawable.cancel, "您还未登录");
        } else {
            parent.activity.intent = new Intent(
                    parent.activity, CommentActivity.class);
            int parentId = comment.postId;
            // parentId is sent as a String, so postId 42 becomes "42". The intent is also kept in
            // the activity's intent field.
            parent.activity.intent.putExtra("parentId", parentId + "");
            parent.activity.intent.putExtra("docId", parent.activity.docId);
            parent.activity.startActivity(parent.activity.intent);
            parent.activity.overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
            parent.activity.popupWindow.dismiss();
        }
    }
}
