/*
 * Handles clicks in the speech player dialog held by PagerListViewAdapter: close, next, previous
 * and play/pause. Next and previous shift a three-slot window of texts (prevText, currentText,
 * nextText) by one, move position along visibleTopics, speak the new current text and ask loadText
 * for the neighbour beyond. Play/pause flips the adapter's ready flag. SpeechSynthesisListener
 * also sets that flag when speech begins or completes, so both classes must agree on its meaning.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

import com.zenberex.unbank.R;

class PlayerControlClickListener implements View.OnClickListener {
	final PagerListViewAdapter adapter;

	PlayerControlClickListener(PagerListViewAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		switch (view.getId()) {
		default:
			return;
		case R.id.btn_pop_close:
			this.adapter.dialog.dismiss();
			return;
		// Stops current speech first so the new text starts on a silent synthesizer; nothing else
		// happens when nextText is null.
		case R.id.iv_next:
			if (this.adapter.synthesizer.isSpeaking())
				this.adapter.synthesizer.stopSpeaking();
			if (this.adapter.nextText != null) {
				// The title is updated only when an item exists at position + 1, but the text
				// window still shifts when it does not.
				if (1 + this.adapter.position <= -1 + this.adapter.visibleTopics.size()) {
					String str = adapter.visibleTopics.get(1 + this.adapter.position).docTitle;
					// Strips the red font and span markup from the title, then cuts titles longer
					// than 22 characters to their first 21 plus an ellipsis, so a 30-character
					// title becomes 24.
					if (str.contains("<font color='#FF0000'>"))
						str = str.replace("<font color='#FF0000'>", "");
					if (str.contains("</font>"))
						str = str.replace("</font>", "");
					if (str.contains("<span>"))
						str = str.replace("<span>", "");
					if (str.contains("</span>"))
						str = str.replace("</span>", "");
					if (str.length() > 22)
						str = str.substring(0, 21) + "...";
					this.adapter.titleView.setText(str);
				}
				this.adapter.synthesizer.startSpeaking(this.adapter.nextText, this.adapter.speechListener);
				// The window shifts after speaking starts: the old current text becomes prevText
				// and nextText becomes current.
				this.adapter.prevText = this.adapter.currentText;
				this.adapter.currentText = this.adapter.nextText;
				this.adapter.position++;
				// The last item has no next text, so the next button is hidden.
				if (this.adapter.position == -1 + this.adapter.visibleTopics.size()) {
					this.adapter.nextText = null;
					this.adapter.nextButton.setVisibility(View.GONE);
				} else if ((this.adapter.position > 0) && (this.adapter.position < -1 + this.adapter.visibleTopics.size())) {
					// Next stays unclickable from here in this class. loadText gets the docId at
					// position + 1 with mode 2.
					this.adapter.nextButton.setClickable(false);
					this.adapter.loadText(String.valueOf(adapter.visibleTopics.get(1 + this.adapter.position).docId), 2);
					this.adapter.prevButton.setVisibility(View.VISIBLE);
					this.adapter.nextButton.setVisibility(View.VISIBLE);
				}
			}
			return;
		// Mirror of next: shifts the window the other way, with nextText taking the old current
		// text and position moving down by one.
		case R.id.iv_previous:
			if (this.adapter.synthesizer.isSpeaking())
				this.adapter.synthesizer.stopSpeaking();
			if (this.adapter.prevText != null) {
				if (-1 + this.adapter.position >= 0){
					String str = adapter.visibleTopics.get(-1 + this.adapter.position).docTitle;
					if (str.contains("<font color='#FF0000'>"))
						str = str.replace("<font color='#FF0000'>", "");
					if (str.contains("</font>"))
						str = str.replace("</font>", "");
					if (str.contains("<span>"))
						str = str.replace("<span>", "");
					if (str.contains("</span>"))
						str = str.replace("</span>", "");
					if (str.length() > 22)
						str = str.substring(0, 21) + "...";
					this.adapter.titleView.setText(str);
				}
				this.adapter.synthesizer.startSpeaking(this.adapter.prevText, this.adapter.speechListener);
				this.adapter.nextText = this.adapter.currentText;
				this.adapter.currentText = this.adapter.prevText;
				this.adapter.position--;
				// At index 0 prev is cleared and hidden. Otherwise loadText gets the docId at
				// position - 1 with mode 0, and prevText is not set here.
				if (this.adapter.position == 0) {
					this.adapter.prevText = null;
					this.adapter.prevButton.setVisibility(View.GONE);
				} else if ((this.adapter.position > 0) && (this.adapter.position < -1 + this.adapter.visibleTopics.size())) {
					this.adapter.prevButton.setClickable(false);
					this.adapter.loadText(String.valueOf(adapter.visibleTopics.get(-1 + this.adapter.position).docId), 0);
					this.adapter.prevButton.setVisibility(View.VISIBLE);
					this.adapter.nextButton.setVisibility(View.VISIBLE);
				}
			}
			return;
		case R.id.iv_play: //播放/暂停
			// ready is true while speech plays, so a press pauses. Otherwise speaking, which
			// SpeechSynthesisListener sets after a finished utterance, chooses between restarting
			// currentText and resuming a pause.
			if (this.adapter.ready) {
				this.adapter.playButton.setImageResource(R.drawable.img_play);
				this.adapter.synthesizer.pauseSpeaking();
				this.adapter.ready = (!this.adapter.ready);
			} else {
				this.adapter.playButton.setImageResource(R.drawable.img_pause);
				if (this.adapter.speaking)
					this.adapter.synthesizer.startSpeaking(this.adapter.currentText, this.adapter.speechListener);
				else
					this.adapter.synthesizer.resumeSpeaking();
				this.adapter.ready = (!this.adapter.ready);
			}
		}

	}
}
