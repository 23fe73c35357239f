/*
 * Strips invalid characters from the confirm-password field as the user types. onTextChanged
 * ignores its arguments and rereads the field itself, and the other two callbacks do nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class ChangePasswordWatcher implements TextWatcher {

    final ChangePasswordActivity activity;

    ChangePasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String result;
        final String text;
        // Reads the confirm field directly rather than using s, so the check covers that field's
        // whole current text, not just the changed range.
        text = activity.confirmPasswordInput.getText().toString();
        result = StringUtil.stripInvalidChars(text);
        // Rewrite the field only when characters were removed, keeping the cursor at the end
        if (result.length() != text.length()) {
            activity.confirmPasswordInput.setText(result);
            Editable editable = activity.confirmPasswordInput.getEditableText();
            // Example: 7 characters with one stripped leave 6, so the cursor moves to offset 6
            // instead of wherever setText left it.
            int len = editable.length();
            activity.confirmPasswordInput.setSelection(len);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
