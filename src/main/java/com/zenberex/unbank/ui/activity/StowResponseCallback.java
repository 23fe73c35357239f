/*
 * Turns a favorites reply into PhoneArticle entries appended to the activity's articles list, then
 * posts that list to the activity handler as a what 1 message. A null reply still posts what 1 but
 * with no obj. StowHandler then merges nothing, yet still shows or hides the list and finishes
 * refreshing.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Message;

import com.zenberex.unbank.bean.StowResponse;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;

class StowResponseCallback implements ResponseCallback<StowResponse> {
    private final StowActivity activity;

    StowResponseCallback(StowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(StowResponse currentResponse, String s) {
        if (currentResponse != null) {
            Logger.info("StowActivity",
                    "getCollections>>" + currentResponse.collections
            );
            for (int i = 0; i < currentResponse.collections.size(); i++) {
                // Each entry takes the reply's id, title, brief and date, plus the fixed values 5
                // and 10, an empty list and true.
                activity.articles.add(new PhoneArticle(
                        currentResponse.collections.get(i).docId,
                        5, currentResponse.collections.get(i).docTitle,
                        currentResponse.collections.get(i).docBrief,
                        currentResponse.collections.get(i).cDate,
                        10, new ArrayList(), true));
            }
            Message msg = new Message();
            msg.what = 1;
            // The activity's own articles list is sent, so the handler receives the same list
            // object that this callback appends to.
            msg.obj = activity.articles;
            activity.handler.sendMessage(msg);

        } else {
            activity.handler
                    .sendEmptyMessage(1);
            Logger.info("StowActivity",
                    "我是空的");
        }
    }
}
