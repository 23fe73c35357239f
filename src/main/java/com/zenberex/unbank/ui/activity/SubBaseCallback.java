/*
 * Receives a plain success/failure response for DiscussListActivity and only logs it. A null
 * response is ignored, and nothing on screen changes.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class SubBaseCallback implements ResponseCallback<SubBaseResponse> {
	final DiscussListActivity activity;

	SubBaseCallback(DiscussListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(SubBaseResponse commentBase,
			String defaultMessage) {
		if (commentBase != null) {
			Logger.debug("DiscussListActivity", "json原串:" + commentBase); 
			// Both branches log msg at debug level in the same way; success only decides which
			// branch runs.
			if (commentBase.success) {
				Logger.debug("DiscussListActivity", commentBase.msg);
			} else {
				Logger.debug("DiscussListActivity", commentBase.msg);
			}
		}
	}
}
