/*
 * Long-click listener that does nothing and consumes every long press, so the view's own
 * long-press handling, such as a context menu, never runs.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

class ArticleLongClickListener implements View.OnLongClickListener {
    final ArticleActivity activity;

    ArticleLongClickListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return true; // 返回true表示长按事件已被消费
    }
}
