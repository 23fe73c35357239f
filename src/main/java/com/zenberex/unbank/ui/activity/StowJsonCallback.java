/*
 * Response callback that changes no state: it logs the raw JSON only when a response object is
 * present, and a null response produces no output.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.SubBaseResponse;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

class StowJsonCallback implements ResponseCallback<SubBaseResponse> {
    final StowActivity activity;

    StowJsonCallback(StowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(SubBaseResponse response, String json) {
        if (response != null) {
            Logger.debug("StowActivity", "stow>>json原串" + json);
        }
    }
}
