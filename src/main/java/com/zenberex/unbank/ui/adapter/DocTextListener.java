/*
 * Receives the body text of one article requested by SearchResultAdapter.fetchDocText and stores
 * it in the adapter slot chosen by kind: 0 previous, 1 current, 2 next. Texts longer than 2048
 * characters are cut before they are stored. The current text is spoken at once through the shared
 * synthesizer. Previous and next texts only make their buttons clickable again, because
 * PlayerClickListener disables them while it prefetches. A null entity leaves every slot and
 * button as it was.
 */
package com.zenberex.unbank.ui.adapter;

import com.zenberex.unbank.bean.DocTextResponse;
import com.zenberex.unbank.network.ResponseCallback;

class DocTextListener implements ResponseCallback<DocTextResponse> {
    final SearchResultAdapter adapter;
    /**
     * Matches the adapter's prevKind, currentKind and nextKind values 0, 1 and 2; any other value
     * makes onResult do nothing.
     */
    private final int kind;

    DocTextListener(SearchResultAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void onResult(DocTextResponse entity, String error) {
        if (entity != null) {
            switch (kind) {
                case 0:
                    // For example, a 3000-character text keeps characters 0 to 2046 (2047 in all),
                    // while a 2048-character text is stored whole.
                    if (entity.text.length() > 2048) {
                        adapter.prevText = entity.text.substring(0,
                                2047);
                    } else {
                        adapter.prevText = entity.text;
                    }
                    // 查询上一篇的时候能用
                    adapter.prevButton.setClickable(true);
                    break;
                case 1:
                    if (entity.text.length() > 2048) {
                        adapter.currentText = entity.text.substring(0,
                                2047);
                    } else {
                        adapter.currentText = entity.text;
                    }
                    // Speaking starts as soon as the current text arrives, even if the previous or
                    // next fetch has not answered yet.
                    adapter.synthesizer.startSpeaking(adapter.currentText,
                            adapter.synthListener);
                    break;
                case 2:
                    if (entity.text.length() > 2048) {
                        adapter.nextText = entity.text.substring(0,
                                2047);
                    } else {
                        adapter.nextText = entity.text;
                    }
                    // This undoes the setClickable(false) that the next-button handler applies
                    // while it waits for this prefetch.
                    adapter.nextButton.setClickable(true);
                    break;
            }
        }
    }
}
