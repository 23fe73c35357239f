/*
 * Dialog button listener that calls the activity's openRegister and then dismisses its dialog
 * field, in that order, whichever view was clicked.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class ArticleShareOptionBListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleShareOptionBListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开注册页
        activity.openRegister();
        activity.dialog.dismiss();
    }
}
