/*
 * Advances MyCommentActivity's shared page counter before requesting it; from page 3 it asks for
 * page 4 with flag 1. CommentRefreshListener resets the same counter to 1.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

/**
 * 加载更多时：即加载后一页的数据累计到当前页面
 */
class CommentLoadMoreListener implements HeaderRefreshListener {
	final MyCommentActivity activity;

	CommentLoadMoreListener(MyCommentActivity main) {
		this.activity = main;
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		++activity.page;
		activity.loadComments(activity.page, 1);

	}
}
