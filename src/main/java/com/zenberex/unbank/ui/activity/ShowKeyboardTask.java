/*
 * TimerTask that shows the soft keyboard for the comment input. When scheduled, it runs on the
 * Timer's thread and asks InputMethodManager to show input with no flags.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final CommentActivity activity;

    ShowKeyboardTask(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputManager =
                (InputMethodManager) activity.commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputManager.showSoftInput(activity.commentInput, 0);
    }
}
