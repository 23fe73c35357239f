/*
 * Caches the five TextViews of one comment row so MyCommentAdapter.getView can reuse them through
 * the view tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.TextView;

class CommentViewHolder {
    TextView title;
    TextView content;
    TextView time;
    TextView likes;
    TextView replies;

    final MyCommentAdapter adapter;

    CommentViewHolder(MyCommentAdapter adapter){
        this.adapter = adapter;
    }
}
