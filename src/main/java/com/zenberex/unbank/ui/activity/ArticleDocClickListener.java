/*
 * Click listener that reads the activity's docId at click time, not at construction, and passes it
 * to the activity's openComment method.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class ArticleDocClickListener implements View.OnClickListener {
    final ArticleActivity activity;

    ArticleDocClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openComment(activity.docId);
    }
}
