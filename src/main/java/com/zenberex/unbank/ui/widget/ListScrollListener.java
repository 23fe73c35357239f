package com.zenberex.unbank.ui.widget;

import android.view.View;
import android.widget.AbsListView;

/**
 * Adds an onViewScrolled(View) callback to the standard list scroll callbacks.
 */
public interface ListScrollListener extends AbsListView.OnScrollListener {
    public void onViewScrolled(View view);
}
