/*
 * Logs the result code when the speech synthesizer finishes initialising; PagerListViewAdapter
 * passes it to createSynthesizer, and nothing else acts on the code.
 */
package com.zenberex.unbank.ui.adapter;

import com.iflytek.cloud.InitListener;
import com.zenberex.unbank.util.Logger;

class SpeechInitListener implements InitListener {
    final PagerListViewAdapter adapter;

    SpeechInitListener(PagerListViewAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInit(int code) {
        Logger.debug("PagerListViewAdapter", "InitListener init() code = " + code);

    }
}
