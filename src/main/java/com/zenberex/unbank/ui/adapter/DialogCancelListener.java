/*
 * Stops any speech still playing when the player dialog is cancelled, so the audio does not keep
 * going after the player is gone.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;

// 对话框监听
class DialogCancelListener implements OnCancelListener {
    final SearchResultAdapter adapter;

    DialogCancelListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (adapter.synthesizer.isSpeaking()) {
            adapter.synthesizer.stopSpeaking();
        }
    }
}
