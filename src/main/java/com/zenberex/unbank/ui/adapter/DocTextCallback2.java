/*
 * Receives an article's text for one of three slots of ArticleAdapter's speech dialog: slot 0
 * fills prevText, slot 1 fills currentText and slot 2 fills nextText. Slots 0 and 2 make their
 * button clickable again once the text is stored, and slot 1 starts speaking the text at once with
 * the adapter's synthesizer listener. A null response or any other slot value changes nothing, so
 * a button made unclickable before the request stays unclickable.
 */
package com.zenberex.unbank.ui.adapter;

import com.zenberex.unbank.bean.DocTextResponse;
import com.zenberex.unbank.network.ResponseCallback;

class DocTextCallback2 implements ResponseCallback<DocTextResponse>{

    final ArticleAdapter adapter;
    private final int slot;

    DocTextCallback2(ArticleAdapter adapter, int slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onResult(DocTextResponse response, String desc) {
        if (response != null) {
            switch (slot) {
                case 0:
                    // Text longer than 2048 characters keeps characters 0 to 2046, since
                    // substring's end is exclusive. A 3000-character text becomes 2047 characters,
                    // and a text of exactly 2048 is kept whole.
                    if (response.text.length() > 2048) {
                        adapter.prevText = response.text.substring(0, 2047);
                    } else {
                        adapter.prevText = response.text;
                    }
                    adapter.previousButton.setClickable(true);
                    break;
                case 1:
                    if (response.text.length() > 2048) {
                        adapter.currentText = response.text.substring(0, 2047);
                    } else {
                        adapter.currentText = response.text;
                    }
                    adapter.speechSynthesizer.startSpeaking(adapter.currentText, adapter.synthesizerListener);
                    break;
                case 2:
                    if (response.text.length() > 2048) {
                        adapter.nextText = response.text.substring(0, 2047);
                    } else {
                        adapter.nextText = response.text;
                    }
                    adapter.nextButton.setClickable(true);
                    break;
            }
        }
    }
}
