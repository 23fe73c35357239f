/*
 * Keeps RegistActivity's password field free of whatever StringUtil.stripInvalidChars removes,
 * rewriting the text after each change.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class PasswordTextWatcher implements TextWatcher {

    final RegistActivity activity;

    PasswordTextWatcher(RegistActivity activity) {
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
        String str = activity.passwordEdit.getText().toString();
        String str2 = StringUtil.stripInvalidChars(str);
        // Only a shorter result triggers a rewrite; the setText below fires this watcher again,
        // and that nested call only rewrites if stripping still shortens the text.
        if (str2.length() != str.length()) {
            activity.passwordEdit.setText(str2);
            int len = activity.passwordEdit.getEditableText().length();
            // Moves the cursor to the end of the cleaned text.
            activity.passwordEdit.setSelection(len);
        }

    }

}
