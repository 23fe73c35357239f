/*
 * Receives the synthesizer's callbacks for ArticleAdapter's speech dialog. Begin and completion
 * keep the speaking and canRestart flags and the play button icon in step with playback, and
 * progress callbacks store percentages. A completion without error moves to the next article the
 * same way the next button does, so playback goes on until the last article. Errors are only
 * logged.
 */
package com.zenberex.unbank.ui.adapter;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.zenberex.unbank.R;
import com.zenberex.unbank.util.Logger;

class SpeechListener implements SynthesizerListener{

    final ArticleAdapter adapter;

    SpeechListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSpeakBegin() {
        // With speaking true and canRestart false, a play press now pauses instead of restarting.
        adapter.speaking = true;
        adapter.canRestart = false;
        adapter.playButton.setImageResource(R.drawable.pause);
    }

    @Override
    public void onSpeakPaused() { }

    @Override
    public void onSpeakResumed() { }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {
        // Only the first progress value is kept, in mPercentForPlaying.
        adapter.mPercentForPlaying = i;
    }

    @Override
    public void onBufferProgress(int percentage, int i1, int i2, String s) {
        // Only the buffer percentage is kept, in mPercentForBuffering.
        adapter.mPercentForBuffering = percentage;
    }

    @Override
    public void onCompleted(SpeechError error) {
        // Cleared on both success and error.
        adapter.speaking = false;
        if (error == null) {
            Logger.debug("ArticleListAdapter", "播放完成----------------");

            // canRestart marks a finished utterance, so the next play press restarts currentText
            // instead of resuming.
            adapter.canRestart = true;
            // If a next text starts below, onSpeakBegin puts the pause icon back and clears
            // canRestart. Both keep the values set here only when playback ends.
            adapter.playButton.setImageResource(R.drawable.play);

            if (adapter.speechSynthesizer.isSpeaking()) {
                adapter.speechSynthesizer.stopSpeaking();
            }

            // At the last article nextText is null, so playback stops with the play icon shown.
            if (adapter.nextText != null) {
                if (adapter.currentPosition + 1 <= adapter.getCount() - 1) {
                    String newTitle = adapter.articles.get(adapter.currentPosition + 1).docTitle;
                    if (newTitle.contains("<font color='#FF0000'>")) {
                        newTitle = newTitle.replace("<font color='#FF0000'>", "");
                    }
                    if (newTitle.contains("</font>")) {
                        newTitle = newTitle.replace("</font>", "");
                    }
                    if (newTitle.contains("<span>")) {
                        newTitle = newTitle.replace("<span>", "");
                    }
                    if (newTitle.contains("</span>")) {
                        newTitle = newTitle.replace("</span>", "");
                    }
                    if (newTitle.length() > 22) {
                        newTitle = newTitle.substring(0, 21) + "...";
                    }
                    adapter.titleView.setText(newTitle);
                }
                adapter.speechSynthesizer.startSpeaking(adapter.nextText, adapter.synthesizerListener);

                // prevText must take currentText before currentText takes nextText.
                adapter.prevText = adapter.currentText;
                adapter.currentText = adapter.nextText;

                adapter.currentPosition++;

                // Example: with 3 articles, finishing position 0 moves to 1 and requests article 2
                // into slot 2. Finishing position 1 then moves to 2, the last index, so nextText
                // is cleared and next is hidden.
                if (adapter.currentPosition == adapter.getCount() - 1) {
                    adapter.nextText = null;
                    adapter.nextButton.setVisibility(android.view.View.GONE);
                } else if (adapter.currentPosition > 0 && adapter.currentPosition < adapter.getCount() - 1) {
                    adapter.loadArticle(String.valueOf(adapter.articles.get(adapter.currentPosition + 1).docId), 2);
                    adapter.previousButton.setVisibility(android.view.View.VISIBLE);
                    adapter.nextButton.setVisibility(android.view.View.VISIBLE);
                }
            }
        } else if (error != null) {
            // On error, only speaking changes state; the description is logged.
            Logger.debug("ArticleListAdapter", error.getPlainDescription(true));
        }
    }
}
