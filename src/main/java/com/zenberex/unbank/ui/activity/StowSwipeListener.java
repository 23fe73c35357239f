/*
 * Swipe-list listener for the saved-article list. A front-view click records the position and
 * opens that article. A dismiss deletes each swiped item from the database, toggles its saved
 * state through toggleStow and removes it from stowArticles, then signals the handler once.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.util.Logger;

/**
 * 保存页的滑动监听
 */
class StowSwipeListener extends com.fortysevendeg.swipelistview.BaseSwipeListViewListener {
    final StowActivity activity;

    StowSwipeListener(StowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickFrontView(int position) {
        super.onClickFrontView(position);
        // 在这个方法中 设值 并获取它的值  判断使用
        activity.deletePosition = position;
        // The position indexes stowArticles directly, so the list must match the rows the swipe
        // list shows.
        activity.openArticle(activity.stowArticles.get(position));
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
        // Positions arrive in descending order, so removing one does not shift the items still to
        // be handled; for [5, 2], index 5 goes first and index 2 still points at the right item.
        for (int position : reverseSortedPositions) {
            activity.databaseHelper.deleteStow(activity.database, activity.userId,
                    activity.stowArticles.get(position).docId, activity.stowArticles.get(position).folderId);
            // toggleStow receives the docId as a string built by concatenation.
            activity.toggleStow("" + activity.stowArticles.get(position).docId);

            activity.stowArticles.remove(position); // 移除
        }
        Logger.debug("StowActivity", "MySwipeListViewListener-----------" + activity.stowArticles);
        // A single message 1 follows the whole loop, not one per removed item.
        activity.handler.sendEmptyMessage(1);
    }
}
