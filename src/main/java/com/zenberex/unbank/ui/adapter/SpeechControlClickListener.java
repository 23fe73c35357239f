/*
 * Acts on ArticleAdapter's fields for each button of the speech dialog. Previous and next stop
 * current speech, shift the three texts one step, show the new article's title, speak the new
 * current text and move currentPosition. In the middle of the list they also disable the outer
 * button and request the new outer text through loadArticle; DocTextCallback2 stores that slot 0
 * or slot 2 result and makes the button clickable again. Play toggles pause and resume, working
 * with the speaking and canRestart flags that SpeechListener also sets.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

import com.zenberex.unbank.R;

/**
 * Handles the speech dialog's buttons. prevText, currentText and nextText hold the texts for
 * currentPosition - 1, currentPosition and currentPosition + 1. At either end of the list the
 * outer one is null and its button hidden.
 */
class SpeechControlClickListener implements android.view.View.OnClickListener{

    final ArticleAdapter adapter;

    SpeechControlClickListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.speech_close:
                // A dismiss is not a cancel, so SpeechCancelListener2 is not called, and this
                // branch does not stop the synthesizer.
                adapter.dialog.dismiss();
                break;
            case R.id.speech_play:
                // While speaking, a press pauses. Otherwise canRestart, which is set after an
                // utterance completes, restarts currentText from the start, and a plain pause is
                // resumed.
                if (adapter.speaking) {
                    adapter.playButton.setImageResource(R.drawable.play);
                    adapter.speechSynthesizer.pauseSpeaking();
                    // The ternary only flips speaking; this branch is entered with true, so it
                    // leaves false.
                    adapter.speaking = adapter.speaking ? false : true;
                } else {
                    adapter.playButton.setImageResource(R.drawable.pause);
                    if (adapter.canRestart) {
                        adapter.speechSynthesizer.startSpeaking(adapter.currentText, adapter.synthesizerListener);
                    } else {
                        adapter.speechSynthesizer.resumeSpeaking();
                    }
                    // speaking becomes true at once, and SpeechListener.onSpeakBegin sets it true
                    // again when synthesis actually begins.
                    adapter.speaking = adapter.speaking ? false : true;
                }
                break;
            case R.id.speech_last:
                // Speech is stopped first, even when prevText is null and nothing else happens.
                if (adapter.speechSynthesizer.isSpeaking()) {
                    adapter.speechSynthesizer.stopSpeaking();
                }
                // With prevText null, the press only stops speech; the text, title and position
                // stay unchanged.
                if (adapter.prevText != null) {
                    if (adapter.currentPosition - 1 >= 0) {
                        String newTitle = adapter.articles.get(adapter.currentPosition - 1).docTitle;
                        // The title loses the red font and span tags, then is cut to 21 characters
                        // plus "..." if it is longer than 22. A 30-character title shows 24
                        // characters, and a 22-character title stays whole.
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
                    adapter.speechSynthesizer.startSpeaking(adapter.prevText, adapter.synthesizerListener);

                    // nextText must take currentText before currentText is overwritten, or the
                    // current text would be lost.
                    adapter.nextText = adapter.currentText;
                    adapter.currentText = adapter.prevText;

                    // After the step back, position 0 clears prevText and hides the previous
                    // button. A middle position disables previous, requests the article before it
                    // into slot 0 and shows both buttons. Example: with 5 articles, going from 3
                    // to 2 loads article 1, and going from 4 to 3 shows next again after it was
                    // hidden at the end.
                    adapter.currentPosition--;
                    if (adapter.currentPosition == 0) {
                        adapter.prevText = null;
                        adapter.previousButton.setVisibility(android.view.View.GONE);
                    } else if (adapter.currentPosition > 0 && adapter.currentPosition < adapter.getCount() - 1) {
                        // Until DocTextCallback2 stores the new text, prevText still equals the
                        // text now in currentText, so the button stays unclickable meanwhile.
                        adapter.previousButton.setClickable(false);
                        adapter.loadArticle(String.valueOf(adapter.articles.get(adapter.currentPosition - 1).docId), 0);
                        adapter.previousButton.setVisibility(android.view.View.VISIBLE);
                        adapter.nextButton.setVisibility(android.view.View.VISIBLE);
                    }
                }
                break;
            case R.id.speech_next:
                if (adapter.speechSynthesizer.isSpeaking()) {
                    adapter.speechSynthesizer.stopSpeaking();
                }
                // With nextText null, the press only stops speech.
                if (adapter.nextText != null) {
                    // The bound check keeps the title lookup inside the list.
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

                    // Same order rule: prevText takes currentText before currentText takes
                    // nextText.
                    adapter.prevText = adapter.currentText;
                    adapter.currentText = adapter.nextText;

                    adapter.currentPosition++;

                    // Example: with 5 articles, stepping from 3 to 4 reaches the last index, so
                    // nextText is cleared, next is hidden and nothing is loaded. Stepping from 1
                    // to 2 loads article 3 into slot 2.
                    if (adapter.currentPosition == adapter.getCount() - 1) {
                        adapter.nextText = null;
                        adapter.nextButton.setVisibility(android.view.View.GONE);
                    } else if (adapter.currentPosition > 0 && adapter.currentPosition < adapter.getCount() - 1) {
                        // Until slot 2 returns, nextText still equals the new currentText, so next
                        // stays unclickable until DocTextCallback2 replaces it.
                        adapter.nextButton.setClickable(false);
                        adapter.loadArticle(String.valueOf(adapter.articles.get(adapter.currentPosition + 1).docId), 2);
                        adapter.previousButton.setVisibility(android.view.View.VISIBLE);
                        adapter.nextButton.setVisibility(android.view.View.VISIBLE);
                    }
                }
                break;
        }
    }
}
