/*
 * Loads the newest comments into DiscussListActivity's newComments, then posts message 2 to
 * redraw. It ends the pull-refresh or load-more that started the request.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ArticleCommentResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class LatestCommentsCallback implements
		ResponseCallback<ArticleCommentResponse> {
	final DiscussListActivity activity;
	private final int listType;

	LatestCommentsCallback(DiscussListActivity activity, int listType) {
		this.activity = activity;
		this.listType = listType;
	}

	@Override
	public void onResponse(ArticleCommentResponse commentBase,
			String defaultMessage) {
		if (commentBase != null && commentBase.posts != null) {
			// 0 replaces the list, 1 appends a further page
			if (listType == 0) {
				// removeAll of the list itself empties it in place, so the newComments object
				// stays the same while its contents are replaced.
				activity.newComments.removeAll(activity.newComments);
				activity.newComments.addAll(commentBase.posts);
				activity.handler.sendEmptyMessage(2);
				activity.refreshView.stopRefresh();
			} else if (listType == 1) {
				activity.newComments.addAll(commentBase.posts);
				activity.handler.sendEmptyMessage(2);
				activity.refreshView.stopLoadMore();
			}
			Logger.debug("DiscussListActivity", "最新解析前原串" + defaultMessage);
		}
	}
}
