package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;

/**
 * Stops any ongoing playback when the speech dialog is cancelled.
 */
class SpeechCancelListener2 implements DialogInterface.OnCancelListener {

    final ArticleSpeechAdapter adapter;

    SpeechCancelListener2(ArticleSpeechAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (adapter.speechSynthesizer.isSpeaking()) {
            adapter.speechSynthesizer.stopSpeaking();
        }
    }
}
