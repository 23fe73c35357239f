/*
 * Resets MyCommentActivity's shared page counter to 1 and requests that page with flag 0. It then
 * stamps the refresh view with the current time text. CommentLoadMoreListener increments the same
 * counter.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

/**
 * 刷新时：即重新加载第一页数据，不叠加到现有数据之上
 */
class CommentRefreshListener implements FooterRefreshListener {

	final MyCommentActivity activity;

	CommentRefreshListener(MyCommentActivity main) {
		this.activity = main;
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		activity.page = 1;
		activity.loadComments(activity.page, 0);
		activity.refreshView.setLastUpdated(activity.currentTimeText());
	}
}
