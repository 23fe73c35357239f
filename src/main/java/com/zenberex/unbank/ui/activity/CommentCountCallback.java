/*
 * Applies a comment-count reply to an ArticleActivity. It first copies the reply count, the up
 * count and the current user's up state into the activity's fields. It then updates the collect
 * button, the praise icon and two count labels from those fields, and makes the comment layout and
 * title view visible. A null reply leaves every field and view untouched.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.ArticleCommentCountResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class CommentCountCallback implements ResponseCallback<ArticleCommentCountResponse> {
    private final ArticleActivity activity;

    CommentCountCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(ArticleCommentCountResponse currentResponse, String s) {
        if (currentResponse != null) {
            Logger.debug("ArticleActivity", "getCommentCount>>json原串 resultString   " + s);

            // These fields are written first because the labels below read them back from the
            // activity, not from the reply.
            activity.docReplies = currentResponse.docReplies;//评论数
            activity.usefulCount = currentResponse.up;//赞踩数
            activity.praised = currentResponse.uped;//当前用户赞踩状态

            //改评论的收藏按钮
            if (currentResponse.collectType == 1) {// 1:已收藏
                if (activity.nightMode) {
                    activity.collectButton.setBackgroundResource(R.drawable.night_btn_save_on);
                } else {
                    activity.collectButton.setBackgroundResource(R.drawable.btn_save_on);
                }
                // The "1" tag records the collected state on the button itself. When collectType
                // is not 1, neither the background nor the tag is changed here, so any earlier
                // state stays as it was.
                activity.collectButton.setTag("1");
            }

            //改变赞图标
            if (activity.praised) {
                if (activity.nightMode) {
                    activity.praiseButton.setImageResource(R.drawable.img_comment_favour_on);
                } else {
                    activity.praiseButton.setImageResource(R.drawable.img_comment_favour_on);
                }
            } else {
                if (activity.nightMode) {
                    activity.praiseButton.setImageResource(R.drawable.img_comment_favour_on);
                } else {
                    activity.praiseButton.setImageResource(R.drawable.img_comment_favour_off);
                }
            }

            //加载评论数
            activity.commentCountView.setText(activity.docReplies + "");

            //加载赞的数量
            activity.titleView.setText(activity.usefulCount + "");

            // The layout and title are made visible only after both counts have been written in
            // this call.
            activity.commentLayout.setVisibility(View.VISIBLE);
            activity.titleView.setVisibility(View.VISIBLE);
        }
    }
}
