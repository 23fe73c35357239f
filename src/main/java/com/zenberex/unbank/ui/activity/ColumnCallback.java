/*
 * Response callback for CustomColumnActivity's column request. onResponse receives the parsed
 * response and an error message and acts on neither.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.CustomColumnResponse;
import com.zenberex.unbank.network.ResponseCallback;

class ColumnCallback implements ResponseCallback<CustomColumnResponse> {

    final CustomColumnActivity activity;

    ColumnCallback(CustomColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(CustomColumnResponse customColumnResponse,
                           String errorMsg) {
    }
}
