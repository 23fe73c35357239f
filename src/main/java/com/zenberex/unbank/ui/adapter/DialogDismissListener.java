/*
 * Stops any speech still playing when the player dialog is dismissed, whether by the close button
 * or the back key through PlayerDialog.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;

class DialogDismissListener implements OnDismissListener {
    final SearchResultAdapter adapter;

    DialogDismissListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (adapter.synthesizer.isSpeaking()) {
            adapter.synthesizer.stopSpeaking();
        }
    }
}
