/*
 * Like button for a comment in the new list. The first click shows the stored count plus one,
 * sends the like, and lights the icon. It mirrors that on every NewHolder and HotHolder with the
 * same postId, then marks matching entries in newComments and hotComments and this comment as
 * liked. Any later click on an already liked comment only shows a toast.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.util.Logger;

class NewCommentLikeListener implements View.OnClickListener {

    final DiscussListActivity activity;
    private final PhoneComment comment;
    private final TextView likeView;
    private final ImageView likeIcon;

    NewCommentLikeListener(DiscussListActivity activity, PhoneComment comment,
                           TextView likeView, ImageView likeIcon) {
        this.activity = activity;
        this.comment = comment;
        this.likeView = likeView;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onClick(View v) {
        if (!comment.liked) {
            // The count shown is computed and comment.like is left unchanged. A stored 5 displays
            // 6 here and in each mirrored holder.
            likeView.setText(new StringBuilder()
                    .append((comment.like + 1)).toString());
            // The like request is sent before the other holders are updated, keyed by the postId
            // turned into a string.
            activity.sendLike(comment.postId + "");
            likeIcon.setImageResource(R.drawable.img_comment_favour_on);
            Logger.debug("DiscussListActivity",
                    ">>>>>>>>我newHolders点击的时候        " + activity.newHolders);
            // Holders are matched on postId, so the same comment appearing as separate objects in
            // different sections is still found. All matching holders are updated.
            for (NewHolder newHolder : activity.newHolders) {
                if (newHolder.phoneComment.postId == comment.postId) {
                    Logger.debug("DiscussListActivity",
                            "我循环里>>>>>>>>newHolders找到该项啦"
                                    + comment.postId);
                    newHolder.contentView.setText(new StringBuilder()
                            .append((comment.like + 1)).toString());
                    newHolder.likeIcon
                            .setImageResource(R.drawable.img_comment_favour_on);
                    Logger.debug("我点击", newHolder.contentView.getText().toString()
                            + "   ");
                }
            }

            Logger.debug("DiscussListActivity", ">>>>>>>>我hotHolders点击的时候      "
                    + activity.hotHolders);
            for (HotHolder hotHolder : activity.hotHolders) {
                if (hotHolder.phoneComment.postId == comment.postId) {
                    Logger.debug("DiscussListActivity",
                            "我循环里>>>>>>>>hotHolders找到该项啦"
                                    + comment.postId);
                    hotHolder.contentView.setText(new StringBuilder()
                            .append((comment.like + 1)).toString());
                    hotHolder.likeIcon
                            .setImageResource(R.drawable.img_comment_favour_on);
                    Logger.debug("我点击", hotHolder.contentView.getText().toString()
                            + "   ");
                }
            }

            // Sets liked on matching list entries because they can be different instances from the
            // clicked one. myHolders and myComments are not touched by this listener.
            for (PhoneComment phoneComment : activity.hotComments) {
                if (phoneComment.postId == comment.postId) {
                    phoneComment.liked = true;
                }
            }
            for (PhoneComment phoneComment : activity.newComments) {
                if (phoneComment.postId == comment.postId) {
                    phoneComment.liked = true;
                }
            }
            // This flag is what sends later clicks on this comment object to the toast branch, so
            // the count can rise by one at most.
            comment.liked = true;
        } else {
            activity.showToast("已经喜欢过了");
        }
    }
}
