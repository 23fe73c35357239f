/*
 * Expands a new comment's replies. It hides the clicked view, empties the container, and inflates
 * one reply row per child up to count. The row layout is chosen by the activity's night mode.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneComment;

class NewReplyExpandListener implements View.OnClickListener {

    final DiscussListActivity activity;
    private final LinearLayout container;
    private final int count;
    private final PhoneComment comment;

    NewReplyExpandListener(DiscussListActivity activity,
                           LinearLayout container, int count, PhoneComment comment) {
        this.activity = activity;
        this.container = container;
        this.count = count;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        // Emptying the container first replaces any rows shown before expansion instead of
        // appending to them.
        container.removeAllViews();

        // count must not exceed comment.children.size(). A count of 2 reads children 0 and 1, and
        // a larger count would throw IndexOutOfBoundsException. A count of 0 adds no rows.
        for (int i = 0; i < count; i++) {
            View child;
            if (activity.isNightMode) {
                child = View.inflate(activity,
                        R.layout.reply_item_night, null);
            } else {
                child = View.inflate(activity, R.layout.reply_item,
                        null);
            }
            TextView tvUserName = (TextView) child
                    .findViewById(R.id.tv_commentator_name);
            TextView tvDate = (TextView) child
                    .findViewById(R.id.tv_comment_date);
            TextView tvContent = (TextView) child
                    .findViewById(R.id.tv_comment_content);

            tvUserName.setText(comment.children.get(i).cName);
            // Each reply date is formatted by the activity's formatTime.
            tvDate.setText(activity
                    .formatTime(comment.children.get(i).cDate));
            tvContent.setText(comment.children.get(i).postText);
            container.addView(child);
        }
    }
}
