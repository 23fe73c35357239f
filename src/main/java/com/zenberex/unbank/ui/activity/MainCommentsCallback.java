package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.bean.ArticleCommentResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class MainCommentsCallback implements ResponseCallback<ArticleCommentResponse> {
	final DiscussListActivity activity;

	MainCommentsCallback(DiscussListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(ArticleCommentResponse commentBase,
			String defaultMessage) {

		// Only a non-empty list replaces myComments. A null or empty response keeps the previous
		// list.
		if (commentBase != null && commentBase.posts.size() > 0) {
			activity.myComments = commentBase.posts;
			// The field is set before message 3 is posted, so the handler sees the new list.
			activity.handler.sendEmptyMessage(3);
			Logger.debug("DiscussListActivity", "主评论解析前原串" + defaultMessage);
		}
		// The pull ends and refreshView becomes visible whether or not any comments arrived.
		activity.refreshView.stopRefresh();
		activity.refreshView.setVisibility(View.VISIBLE);
	}
}
