/*
 * Receives synthesis events from the shared synthesizer and keeps the adapter's playback flags and
 * play icon in step with them. Speech beginning marks the article as speaking and shows the pause
 * icon. Completion without error marks it finished. If nextText is loaded, it then advances to the
 * next article the same way the next button does and prefetches the one after. Buffer and speak
 * progress values are copied into the adapter.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.zenberex.unbank.R;
import com.zenberex.unbank.util.Logger;

class SearchSynthCallback implements SynthesizerListener {
    final SearchResultAdapter adapter;

    SearchSynthCallback(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onBufferProgress(int progress, int beginPos, int endPos,
                                 String info) {
        adapter.bufferProgress = progress;
    }

    @Override
    public void onCompleted(SpeechError error) {
        // Cleared on every completion, with or without an error.
        adapter.isSpeaking = false;
        if (null == error) {
            Logger.info("SearchResultAdapter", "播放完成----------------");
            // Lets the play button start currentText over, since there is nothing left to resume.
            adapter.canRestart = true;
            adapter.playButton.setImageResource(R.drawable.play);
            if (adapter.synthesizer.isSpeaking()) {
                adapter.synthesizer.stopSpeaking();
            }
            // When nextText is null, for example at the last article, playback simply stays
            // stopped.
            if (adapter.nextText != null) {
                if (adapter.position + 1 <= adapter.getCount() - 1) {
                    String docTitle = adapter.articles.get(adapter.position + 1).docTitle;
                    if (docTitle.contains("<font color='#FF0000'>")) {
                        docTitle = docTitle.replace(
                                "<font color='#FF0000'>", "");
                    }
                    if (docTitle.contains("</font>")) {
                        docTitle = docTitle.replace("</font>",
                                "");
                    }
                    if (docTitle.contains("<span>")) {
                        docTitle = docTitle.replace("<span>", "");
                    }
                    if (docTitle.contains("</span>")) {
                        docTitle = docTitle.replace("</span>",
                                "");
                    }
                    if (docTitle.length() > 22) {
                        docTitle = docTitle.substring(
                                0,
                                21)
                                + "...";
                    }
                    adapter.titleView.setText(
                            docTitle);
                }
                adapter.synthesizer.startSpeaking(adapter.nextText,
                        adapter.synthListener);
                // Rotates the window forward: currentText becomes prevText before nextText
                // replaces it.
                adapter.prevText = adapter.currentText;
                adapter.currentText = adapter.nextText;
                adapter.position += 1;
                // Reaching the last row clears and hides next; otherwise the article after the new
                // position is prefetched into nextText (kind 2).
                if (adapter.position == adapter.getCount() - 1) {
                    adapter.nextText = null;
                    adapter.nextButton.setVisibility(View.GONE);
                } else if (adapter.position > 0
                        && adapter.position < adapter.getCount() - 1) {
                    adapter.fetchDocText(
                            adapter.articles.get(adapter.position + 1).docId
                                    + "", 2);
                    adapter.prevButton.setVisibility(View.VISIBLE);
                    adapter.nextButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (null != error) {
            // On an error only the description is logged; there is no advance.
            Logger.info("SearchResultAdapter", error.getPlainDescription(true));
        }
    }

    @Override
    public void onSpeakBegin() {
        adapter.isSpeaking = true;
        // A new utterance has started, so play must resume rather than restart.
        adapter.canRestart = false;
        adapter.playButton.setImageResource(R.drawable.pause);
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakProgress(int progress, int beginPos, int endPos) {
        adapter.speakProgress = progress;
    }

    @Override
    public void onSpeakResumed() {
    }
}
