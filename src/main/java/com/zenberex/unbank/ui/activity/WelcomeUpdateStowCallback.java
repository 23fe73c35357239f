/*
 * Response callback that clears the stow-needs-update preference only when a response is present,
 * success is true and status is 1. In every other case the preference keeps its value and nothing
 * else happens.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.UpdateStowResponse;
import com.zenberex.unbank.network.ResponseCallback;

class WelcomeUpdateStowCallback implements ResponseCallback<UpdateStowResponse> {
    final WelcomeActivity activity;

    WelcomeUpdateStowCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(UpdateStowResponse response, String json) {
        if (response != null) {
            if (response.success) {
                if (response.status == 1) {
                    activity.prefs.setStowNeedsUpdate(false);
                }
            }
        }
    }
}
