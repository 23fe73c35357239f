/*
 * Opens the article a comment belongs to when its title is tapped. MyCommentAdapter.getView
 * attaches one instance per bound row, and onClick reads that row's docId and docTitle from the
 * adapter's list at click time, then starts ArticleActivity with them.
 */
package com.zenberex.unbank.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.ui.activity.ArticleActivity;
import com.zenberex.unbank.util.Logger;

// 点击评论中的标题后跳转所在文章
class CommentClickListener implements View.OnClickListener {

    private final int position;

    final MyCommentAdapter adapter;

    CommentClickListener(MyCommentAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger.debug("++++++++++++++++++MyCommentAdapter++++++", "执行了");
        int docId = adapter.comments.get(position).docId;
        String docTitle =adapter.comments.get(position).docTitle;

        Intent intent = new Intent(adapter.context, ArticleActivity.class);
        intent.putExtra("from", "myComment");
        intent.putExtra("article", new PhoneArticle(docId, 0, docTitle, null, null, 0,
                null, false));
        // The transition override has to follow startActivity, and the cast fails unless
        // adapter.context is an Activity.
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }
}
