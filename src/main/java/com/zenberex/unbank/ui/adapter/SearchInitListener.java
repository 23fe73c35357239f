/*
 * Receives the initialization result passed to SpeechSynthesizer.createSynthesizer and logs its
 * code under the SearchResultAdapter tag.
 */
package com.zenberex.unbank.ui.adapter;

import com.iflytek.cloud.InitListener;
import com.zenberex.unbank.util.Logger;

class SearchInitListener implements InitListener {
    final SearchResultAdapter adapter;

    SearchInitListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInit(int code) {
        Logger.debug("SearchResultAdapter", "InitListener init() code = " + code);
    }
}
