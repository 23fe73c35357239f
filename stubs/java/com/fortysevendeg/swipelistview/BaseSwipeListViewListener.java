package com.fortysevendeg.swipelistview;

/**
 * Working replacement for 47 Degrees' BaseSwipeListViewListener: a SwipeListViewListener that ignores
 * everything, to override in part.
 */
public class BaseSwipeListViewListener implements SwipeListViewListener {

    @Override
    public void onClickFrontView(int position) {
    }

    @Override
    public void onDismiss(int[] reverseSortedPositions) {
    }
}
