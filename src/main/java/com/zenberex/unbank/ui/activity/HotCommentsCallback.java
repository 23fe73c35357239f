/*
 * Stores the hot comments for DiscussListActivity and asks its handler to redraw them.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ArticleCommentResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class HotCommentsCallback implements
		ResponseCallback<ArticleCommentResponse> {
	final DiscussListActivity activity;

	HotCommentsCallback(DiscussListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArticleCommentResponse commentBase,
			String defaultMessage) {
		// A null or empty post list changes nothing. The refresh is not stopped in that case
		// either.
		if (commentBase != null && commentBase.posts.size() > 0) {
			activity.hotComments = commentBase.posts;
			// The list is assigned before message 1 is posted to the handler.
			activity.handler.sendEmptyMessage(1);
			activity.refreshView.stopRefresh();
			Logger.debug("DiscussListActivity", "热门解析前原串" + defaultMessage);
		}

	}
}
