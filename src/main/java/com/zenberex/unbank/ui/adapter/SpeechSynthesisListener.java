/*
 * Receives iFlytek synthesizer callbacks for the PagerListViewAdapter player and keeps its state
 * in step: progress percentages, the ready and speaking flags and the play button icon. When an
 * utterance finishes without error, it advances to the next text the same way the next button in
 * PlayerControlClickListener does. Playback therefore runs through visibleTopics on its own until
 * nextText is null.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.zenberex.unbank.R;
import com.zenberex.unbank.util.Logger;

// TTS 监听器
class SpeechSynthesisListener implements SynthesizerListener {
	final PagerListViewAdapter adapter;

	SpeechSynthesisListener(PagerListViewAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Buffering percent goes into bufferProgress and speaking percent into speakProgress.
	 */
	public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
		adapter.bufferProgress = percent;
	}

	public void onCompleted(SpeechError error) {
		// ready is cleared on every completion, error or not, so the next play press starts or
		// resumes instead of pausing.
		adapter.ready = false;
		if (error == null) {
			Logger.log("PagerListViewAdapter", "播放完成----------------");
			// speaking true makes the next play press restart currentText from the beginning
			// instead of resuming.
			adapter.speaking = true;
			adapter.playButton.setImageResource(R.drawable.img_play);
			if (this.adapter.synthesizer.isSpeaking())
				this.adapter.synthesizer.stopSpeaking();
			if (this.adapter.nextText != null) {
				if (1 + this.adapter.position <= -1 + this.adapter.visibleTopics.size())
				{
					String str = adapter.visibleTopics.get(1 + this.adapter.position).docTitle;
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
				this.adapter.prevText = this.adapter.currentText;
				this.adapter.currentText = this.adapter.nextText;
				this.adapter.position++;
				if (this.adapter.position == -1 + this.adapter.visibleTopics.size()) {
					this.adapter.nextText = null;
					this.adapter.nextButton.setVisibility(View.GONE);
				} else if ((this.adapter.position > 0) && (this.adapter.position < -1 + this.adapter.visibleTopics.size())) {
					// Unlike the next button, this path does not make nextButton unclickable
					// before the load.
					this.adapter.loadText(String.valueOf(adapter.visibleTopics.get(1 + this.adapter.position).docId), 2);
					this.adapter.prevButton.setVisibility(View.VISIBLE);
					this.adapter.nextButton.setVisibility(View.VISIBLE);
				}
			}
		} else if (error != null)
			Logger.log("PagerListViewAdapter", error.getPlainDescription(true));
	}

	public void onSpeakBegin() {
		// Playback has started: ready true lets the next play press pause, and speaking false lets
		// it resume rather than restart.
		adapter.ready = true;
		adapter.speaking = false;
		adapter.playButton.setImageResource(R.drawable.img_pause);
	}

	public void onSpeakPaused() {
	}

	public void onSpeakProgress(int percent, int beginPos, int endPos) {
		adapter.speakProgress = percent;
	}

	public void onSpeakResumed() {
	}
}
