package com.fortysevendeg.swipelistview;

/**
 * Working replacement for 47 Degrees' SwipeListViewListener: told when a row's front is tapped and when rows
 * are dismissed.
 */
public interface SwipeListViewListener {
    void onClickFrontView(int position);

    /** Positions of the dismissed rows, highest first. */
    void onDismiss(int[] reverseSortedPositions);
}
