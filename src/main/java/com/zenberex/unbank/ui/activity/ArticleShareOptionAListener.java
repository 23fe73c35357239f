/*
 * Dialog button listener that calls the activity's openLogin and then dismisses the activity's
 * dialog, in that order, whichever view was clicked.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class ArticleShareOptionAListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleShareOptionAListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 打开登录页
        activity.openLogin();
        activity.dialog.dismiss();
    }
}
