/*
 * Stops any speech in progress whenever the dialog it is set on is dismissed, which on Android
 * also happens after a cancel.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;

class SpeechDismissListener implements DialogInterface.OnDismissListener {
	final PagerListViewAdapter adapter;

	SpeechDismissListener(PagerListViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void onDismiss(DialogInterface dialogInterface) {
		if (this.adapter.synthesizer.isSpeaking())
			this.adapter.synthesizer.stopSpeaking();
	}
}
