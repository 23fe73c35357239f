package com.zenberex.unbank.ui.activity;

import android.view.View;

/**
 * Hands every click to exitActivity, whichever view was tapped.
 */
class TopicListClickListener implements View.OnClickListener {
    final TopicListActivity activity;

    TopicListClickListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitActivity();
    }
}
