/*
 * Stops the speech synthesizer, if it is speaking, when the speech dialog is canceled. It leaves
 * the adapter's speaking and canRestart flags as they are.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;

class SpeechCancelListener2 implements DialogInterface.OnCancelListener {

    final ArticleAdapter adapter;

    SpeechCancelListener2(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (adapter.speechSynthesizer.isSpeaking()) {
            adapter.speechSynthesizer.stopSpeaking();
        }
    }
}
