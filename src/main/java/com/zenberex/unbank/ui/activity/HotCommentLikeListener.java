/*
 * Like button for a hot comment. The first click shows the stored like count plus one, sends the
 * like, and turns the icon on. It mirrors this on every HotHolder and MyHolder showing the same
 * postId, so a comment listed in both sections matches. It then sets liked on matching entries of
 * hotComments and myComments and on this comment. Later clicks only show an already-liked toast.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;
import com.zenberex.unbank.util.Logger;

class HotCommentLikeListener implements View.OnClickListener {

    final DiscussListActivity activity;
    private final PhoneComment comment;
    private final TextView likeView;
    private final ImageView likeIcon;

    HotCommentLikeListener(DiscussListActivity activity, PhoneComment comment,
                           TextView likeView, ImageView likeIcon) {
        this.activity = activity;
        this.comment = comment;
        this.likeView = likeView;
        this.likeIcon = likeIcon;
    }

    @Override
    public void onClick(View v) {
        if (!comment.liked) {
            // comment.like itself is not incremented; the shown value is computed. A stored 12
            // shows 13, and every mirrored holder below gets the same 13.
            likeView.setText(new StringBuilder().append((comment.like + 1))
                    .toString());
            // The like request goes out before the other views are updated, keyed by the postId
            // turned into a string.
            activity.sendLike(comment.postId + "");
            likeIcon.setImageResource(R.drawable.img_comment_favour_on);
            Logger.debug("DiscussListActivity",
                    ">>>>>>>>新hotHolders点击的时候     " + activity.hotHolders);
            // Holders are matched by postId rather than by object identity, so separate copies of
            // the same comment are found. Every match is updated, not just the first.
            for (HotHolder hotHolder : activity.hotHolders) {
                if (hotHolder.phoneComment.postId == comment.postId) {
                    Logger.debug("DiscussListActivity",
                            "新循环里>>>>>>>>hotHolders找到该项啦" + comment.postId);
                    hotHolder.contentView.setText(new StringBuilder()
                            .append((comment.like + 1)).toString());
                    hotHolder.likeIcon
                            .setImageResource(R.drawable.img_comment_favour_on);
                    Logger.debug("新点击", hotHolder.contentView.getText().toString()
                            + "   ");
                }
            }

            Logger.debug("DiscussListActivity", ">>>>>>>>新myHolders点击的时候     "
                    + activity.myHolders);
            for (MyHolder myHolder : activity.myHolders) {
                if (myHolder.phoneComment.postId == comment.postId) {
                    Logger.debug("DiscussListActivity",
                            "新循环里>>>>>>>>myHolders找到该项啦" + comment.postId);
                    myHolder.contentView.setText(new StringBuilder()
                            .append((comment.like + 1)).toString());
                    myHolder.likeIcon
                            .setImageResource(R.drawable.img_comment_favour_on);
                    Logger.debug("新点击", myHolder.contentView.getText().toString()
                            + "   ");
                }
            }

            // Marks matching entries in both lists, since the clicked object may be a different
            // instance from the one held there. newHolders and newComments are not touched by this
            // listener.
            for (PhoneComment phoneComment : activity.hotComments) {
                if (phoneComment.postId == comment.postId) {
                    phoneComment.liked = true;
                }
            }
            for (PhoneComment phoneComment : activity.myComments) {
                if (phoneComment.postId == comment.postId) {
                    phoneComment.liked = true;
                }
            }
            // This flag guards the branch above, so repeat clicks on this comment object cannot
            // raise the count again.
            comment.liked = true;
        } else {
            activity.showToast("已经喜欢过了");
        }
    }
}
