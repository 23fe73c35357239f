/*
 * Filters the confirmInput field with StringUtil.filterText whenever the watched text changes.
 */
package com.zenberex.unbank.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenberex.unbank.util.StringUtil;

class PasswordInputWatcher implements TextWatcher {
    private final ResetActivity activity;

    PasswordInputWatcher(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        String origin = activity.confirmInput.getText().toString();
        String filted_string = StringUtil.filterText(origin);
        // The field is rewritten only when the lengths differ. If this watcher is attached to
        // confirmInput, the change caused by setText comes back here, sees equal lengths and
        // stops.
        if (filted_string.length() != origin.length()) {
            activity.confirmInput.setText(filted_string);
            // 光标移动到最后。
            Editable etext = activity.confirmInput.getEditableText();
            int position = etext.length();
            // setText moves the cursor, so it is put back at the end of the filtered text.
            activity.confirmInput.setSelection(position);
        }

    }


}
