/*
 * Click handler that dismisses the dialog it was constructed with whenever the view it is attached
 * to is clicked.
 */
package com.zenberex.unbank.ui.activity;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    private final Dialog dialog;
    private final ReportOnlineActivity activity;

    DialogCancelListener(ReportOnlineActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
