/*
 * Applies comment-load results to MyCommentActivity's list UI: message 1 shows the list or its
 * empty container and refreshes the adapter, message 2 handles a failed load; both end the
 * pull-refresh indicators except an empty message 1.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.ui.adapter.MyCommentAdapter;
import com.zenberex.unbank.util.Logger;

class CommentHandler2 extends Handler {

	final MyCommentActivity activity;

	CommentHandler2(MyCommentActivity main) {
		this.activity = main;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1: // 更新界面
				// Null or empty comments show listContainer instead of listView.
				if (activity.comments != null && activity.comments.size() > 0) {

					activity.listContainer.setVisibility(View.GONE);
					activity.listView.setVisibility(View.VISIBLE);

					if (activity.commentAdapter != null) {
						Logger.debug("MyCommentActivity", "myCommentAdapter != null");
						activity.commentAdapter.notifyDataSetChanged();
					} else {
						// The adapter is built once around the activity's comments list; later
						// results only notify it.
						activity.commentAdapter = new MyCommentAdapter(activity, R.layout.my_comment_item, activity.comments);
						activity.listView.setAdapter(activity.commentAdapter);
						activity.commentAdapter.notifyDataSetChanged();
					}

					activity.refreshView.onHeaderRefreshComplete();
					activity.refreshView.onFooterRefreshComplete();

				} else {
					activity.listContainer.setVisibility(View.VISIBLE);
					activity.listView.setVisibility(View.GONE);
				}

				activity.hideStatus();
				break;
			case 2:
				// Already shown comments stay visible; the error appears only when nothing has
				// loaded.
				if (activity.comments == null || activity.comments.size() == 0) {
					activity.showNetworkError();
				}
				// arg1 is the failed load's mode: a failed load-more gives its page back
				if (msg.arg1 == 1) {
					// For example, a failed load of page 3 returns page to 2, so the next
					// load-more requests 3 again.
					activity.page--;
				}
				activity.refreshView.onHeaderRefreshComplete();
				activity.refreshView.onFooterRefreshComplete();
				break;
		}
	}
}
