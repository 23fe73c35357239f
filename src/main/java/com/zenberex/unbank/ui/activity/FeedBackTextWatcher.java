/*
 * Keeps FeedBackActivity's character counter in step with its input field. It also snapshots the
 * cursor and text just before each change unless ignoreChanges is set.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;

    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // While ignoreChanges is true, the earlier snapshot is kept as is.
        if (activity.ignoreChanges) {
            return;
        }
        activity.selectionEnd = activity.inputView.getSelectionEnd();
        activity.previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Below maxLength the text shows 140 minus the length, e.g. 100 chars gives 40. At
        // maxLength or more it shows the overflow: with maxLength 140, 150 chars gives 10, and
        // exactly 140 shows 0.
        if (activity.inputView.getText().toString().length() < activity.maxLength) {
            int countNum = 140 - activity.inputView.getText().toString().length();
            activity.countView.setText("还可输入" + countNum + "字");
        } else {
            int countNum = activity.inputView.getText().toString().length() - activity.maxLength;
            activity.countView.setText("您已超出" + countNum + "字");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
