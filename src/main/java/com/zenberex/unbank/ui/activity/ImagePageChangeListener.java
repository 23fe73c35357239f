/*
 * Keeps the image counter in step with the pager, reacting only to page selection.
 */
package com.zenberex.unbank.ui.activity;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    private final ShowWebImageActivity activity;

    ImagePageChangeListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based, and the int addition runs before the string concatenation,
        // so the third of five pages reads "3/5".
        activity.counterView.setText(position + 1 + "/" + activity.imageCount);
    }
}
