/*
 * Stops any speech in progress when the dialog it is set on is cancelled; the isSpeaking check
 * makes the call a no-op when the synthesizer is silent.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.DialogInterface;

class SpeechCancelListener implements DialogInterface.OnCancelListener {
	final PagerListViewAdapter adapter;

	SpeechCancelListener(PagerListViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void onCancel(DialogInterface dialogInterface) {
		if (this.adapter.synthesizer.isSpeaking())
			this.adapter.synthesizer.stopSpeaking();
	}
}
