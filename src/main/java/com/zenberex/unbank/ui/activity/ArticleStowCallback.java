/*
 * Receives the result of ArticleActivity's stow request. When a response was parsed it only logs
 * the raw JSON; nothing on screen changes.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class ArticleStowCallback implements ResponseCallback<SubBaseResponse> {
	final ArticleActivity activity;

	ArticleStowCallback(ArticleActivity article) {
		this.activity = article;
	}

	@Override
	public void onResult(SubBaseResponse response, String jsonString) {
		if (response != null) {
			Logger.info("ArticleActivity", "stow>>json原串" + jsonString);
		}
	}
}
