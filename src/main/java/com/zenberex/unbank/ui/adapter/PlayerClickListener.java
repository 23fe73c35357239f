/*
 * Handles the four buttons of the player dialog by reading and rewriting the adapter's shared
 * playback state: position, the text slots prevText, currentText and nextText, and the isSpeaking
 * and canRestart flags. Previous and next shift the window of texts by one article. The
 * neighbour's text becomes current and is spoken, the old current text moves to the opposite slot,
 * and a fetch through DocTextListener refills the slot that was emptied. Play toggles between
 * pausing and either resuming or, after an article has finished, restarting the current text.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.zenberex.unbank.R;

class PlayerClickListener implements OnClickListener {
    final SearchResultAdapter adapter;

    PlayerClickListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // close
            case R.id.btn_close:
                // Dismissing fires DialogDismissListener, which stops any speech in progress.
                adapter.playerDialog.dismiss();
                break;
            // previous
            case R.id.btn_prev:
                // The current utterance is stopped before the previous text starts, so the two
                // articles do not overlap.
                if (adapter.synthesizer.isSpeaking()) {
                    adapter.synthesizer.stopSpeaking();
                }
                // prevText is null at the first article; in that case the click does nothing more
                // than stop speech.
                if (adapter.prevText != null) {
                    if (adapter.position - 1 >= 0) {
                        String docTitle = adapter.articles.get(adapter.position - 1).docTitle;
                        // Removes the red font tags that getView writes into docTitle, plus any
                        // span tags, so the player shows plain text.
                        if (docTitle.contains("<font color='#FF0000'>")) {
                            docTitle = docTitle.replace("<font color='#FF0000'>",
                                    "");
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
                        // Titles longer than 22 characters become their first 21 characters plus
                        // "...", so a 30-character title is shown as 24 characters.
                        if (docTitle.length() > 22) {
                            docTitle = docTitle.substring(
                                    0,
                                    21)
                                    + "...";
                        }
                        adapter.titleView.setText(
                                docTitle);
                    }
                    adapter.synthesizer.startSpeaking(adapter.prevText,
                            adapter.synthListener);
                    // Rotates the window backward. currentText must be copied into nextText before
                    // it is overwritten with prevText.
                    adapter.nextText = adapter.currentText;
                    adapter.currentText = adapter.prevText;
                    adapter.position -= 1;
                    // At the first article there is nothing earlier, so prevText is cleared and
                    // the previous button is hidden.
                    if (adapter.position == 0) {
                        adapter.prevText = null;
                        adapter.prevButton.setVisibility(View.GONE);
                    } else if (adapter.position > 0
                            && adapter.position < adapter.getCount() - 1) {
                        // 防频繁查询
                        adapter.prevButton.setClickable(false);
                        // Prefetches the article before the new position into prevText (kind 0);
                        // the previous button stays unclickable until that reply arrives.
                        adapter.fetchDocText(
                                adapter.articles.get(adapter.position - 1).docId
                                        + "", 0);
                        adapter.prevButton.setVisibility(View.VISIBLE);
                        // Next is shown again because it may have been hidden while the last
                        // article was playing.
                        adapter.nextButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // play / pause
            case R.id.btn_play:
            	// isSpeaking is the adapter's own flag, set here and by SearchSynthCallback,
            	// rather than the synthesizer's isSpeaking() state.
            	if (adapter.isSpeaking) {
            		adapter.playButton.setImageResource(R.drawable.play);
            		adapter.synthesizer.pauseSpeaking();
                    // This always sets isSpeaking to false, because the branch runs only when it
                    // was true.
                    adapter.isSpeaking = adapter.isSpeaking ? false : true;
            	} else {
            		adapter.playButton.setImageResource(R.drawable.pause);
            		// canRestart is true only after an article has finished without error. In that
            		// case currentText is spoken again from the beginning; otherwise the paused
            		// utterance resumes.
            		if (adapter.canRestart) {
            			adapter.synthesizer.startSpeaking(adapter.currentText,
								adapter.synthListener);
            		} else {
                    adapter.synthesizer.resumeSpeaking();
            		}

                    // This always sets isSpeaking to true, because the branch runs only when it
                    // was false.
                    adapter.isSpeaking = !adapter.isSpeaking ? true : false;
            	}
                break;
            // next
            case R.id.btn_next:
                // The current utterance is stopped before the next text starts playing.
                if (adapter.synthesizer.isSpeaking()) {
                    adapter.synthesizer.stopSpeaking();
                }
                // nextText is null at the last article; in that case the click only stops speech.
                if (adapter.nextText != null) {
                    // Keeps the title lookup within the list. With 5 articles, position 3 can look
                    // up index 4, but position 4 cannot.
                    if (adapter.position + 1 <= adapter.getCount() - 1) {
                        String docTitle = adapter.articles.get(adapter.position + 1).docTitle;
                        if (docTitle.contains("<font color='#FF0000'>")) {
                            docTitle = docTitle.replace("<font color='#FF0000'>",
                                    "");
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
                    // Rotates the window forward: currentText moves to prevText before nextText
                    // replaces it.
                    adapter.prevText = adapter.currentText;
                    adapter.currentText = adapter.nextText;
                    adapter.position += 1;
                    // Reaching the last row clears and hides next. With 5 articles, moving from 3
                    // to 4 takes this branch.
                    if (adapter.position == adapter.getCount() - 1) {
                        adapter.nextText = null;
                        adapter.nextButton.setVisibility(View.GONE);
                    } else if (adapter.position > 0
                            && adapter.position < adapter.getCount() - 1) {
                        // Next stays unclickable until DocTextListener stores the text for kind 2.
                        // Previous is shown because the new position is always above 0.
                        adapter.nextButton.setClickable(false);
                        adapter.fetchDocText(
                                adapter.articles.get(adapter.position + 1).docId
                                        + "", 2);
                        adapter.prevButton.setVisibility(View.VISIBLE);
                        adapter.nextButton.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }

    }
}
