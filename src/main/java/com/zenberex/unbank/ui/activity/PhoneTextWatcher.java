/*
 * Keeps RegistActivity's phone field free of whatever StringUtil.stripInvalidChars removes,
 * rewriting the text after each change.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class PhoneTextWatcher implements TextWatcher {

    final RegistActivity activity;

    PhoneTextWatcher(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the whole field rather than the changed span, so pasted text is cleaned in one
        // pass.
        String str = activity.phoneEdit.getText().toString();
        String str2 = StringUtil.stripInvalidChars(str);

        // Only a shorter result triggers a rewrite; the setText below re-enters this watcher,
        // which only rewrites again if stripping still shortens the text.
        if (str2.length() != str.length()) {
            activity.phoneEdit.setText(str2);
            int len = activity.phoneEdit.getEditableText().length();
            // Moves the cursor to the end of the cleaned text.
            activity.phoneEdit.setSelection(len);
        }
    }

}
