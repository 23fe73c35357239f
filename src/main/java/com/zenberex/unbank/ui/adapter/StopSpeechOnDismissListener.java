/*
 * Reads the adapter's speechSynthesizer at dismiss time, so it acts on whichever synthesizer the
 * adapter then holds, and calls stopSpeaking only while isSpeaking reports true.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;

/**
 * 当dialog消失时，如果语音播放仍然处于播放状态，停止播放
 */
class StopSpeechOnDismissListener implements DialogInterface.OnDismissListener {
    final ArticleAdapter adapter;

    StopSpeechOnDismissListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (adapter.speechSynthesizer.isSpeaking()) {
            adapter.speechSynthesizer.stopSpeaking();
        }
    }
}
