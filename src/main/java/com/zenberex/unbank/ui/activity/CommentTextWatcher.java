package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.Logger;

/**
 * Before each edit, stores the selection end and the previous text on the activity unless
 * edited is set. After the change it only logs.
 */
class CommentTextWatcher implements TextWatcher {

    final CommentActivity activity;

    CommentTextWatcher(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!activity.edited) {
            activity.charCount = activity.commentInput.getSelectionEnd();
            activity.extraText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Logger.debug("CommentActivity", s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
