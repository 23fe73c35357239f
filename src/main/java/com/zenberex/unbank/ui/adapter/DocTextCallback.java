/*
 * Stores the text fetched for one reader page on the adapter, in the slot chosen when the request
 * was made. A null response changes nothing. Otherwise the text is capped and saved in the
 * matching adapter field. For a neighbouring page it then makes that page's arrow button
 * clickable; for the current page it starts speech through the adapter's synthesizer and listener.
 */
package com.zenberex.unbank.ui.adapter;

import com.zenberex.unbank.bean.DocTextResponse;
import com.zenberex.unbank.network.ResponseCallback;

/**
 * slot carries the adapter's MODE value, not a list index. 0 fills prevText, 1 fills
 * currentText and speaks it at once, and 2 fills nextText.
 */
class DocTextCallback implements ResponseCallback<DocTextResponse> {
    /**
     * Adapter whose package-visible text fields, buttons and synthesizer this callback writes to
     * or uses.
     */
    final PagerListViewAdapter adapter;
    private final int slot;

    DocTextCallback(PagerListViewAdapter adapter, int slot) {
        this.adapter = adapter;
        this.slot = slot;
    }

    @Override
    public void onResponse(DocTextResponse response, String identity) {
        if (response != null) {
            switch (slot) {
            case 0:
                // Texts over 2048 characters keep only their first 2047, so a 3000-character text
                // becomes 2047 long, while one of exactly 2048 stays whole; every slot applies the
                // same cap.
                if (response.text.length() > 2048) {
                    adapter.prevText = response.text.substring(0, 2047);
                } else {
                    adapter.prevText = response.text;
                }
                adapter.prevButton.setClickable(true);
                break;
            case 1:
                if (response.text.length() > 2048) {
                    adapter.currentText = response.text.substring(0, 2047);
                } else {
                    adapter.currentText = response.text;
                }
                adapter.synthesizer.startSpeaking(adapter.currentText,
                        adapter.speechListener);
                break;
            case 2:
                if (response.text.length() > 2048) {
                    adapter.nextText = response.text.substring(0, 2047);
                } else {
                    adapter.nextText = response.text;
                }
                adapter.nextButton.setClickable(true);
            default:
                break;
            }
        }

    }
}
