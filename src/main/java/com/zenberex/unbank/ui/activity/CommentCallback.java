/*
 * Handles the result of posting a comment. It clears the sending flag and the progress dialog
 * before checking anything, so both reset on every outcome. On success it empties the stored
 * draft, shows a success toast and leaves the screen; otherwise it shows a failure toast.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class CommentCallback implements ResponseCallback<SubBaseResponse> {

    final CommentActivity activity;

    CommentCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubBaseResponse subBaseResponse, String errorMsg) {
        activity.sending = false;
        activity.dismissProgressDialog();
        if (subBaseResponse != null) {
            Logger.debug("CommentActivity>>comment解析后", subBaseResponse.toString());
            if (subBaseResponse.success) {
                // Overwrites the stored draft with an empty string once the server reports
                // success.
                activity.spfsManager.saveCommentDraft("");
                activity.showToast(R.drawable.succeed, "评论成功");
                activity.exitActivity();
            } else {
                activity.showToast(R.drawable.cancel, "评论失败");
            }
        } else {
            // A null response gets its own retry-later toast, separate from a response whose
            // success flag is false.
            activity.showToast(R.drawable.cancel, "评论失败 请稍后重试");
        }
    }
}
