/*
 * Menu item handler that locks the image pager and then refreshes the lock title. Returning true
 * marks the click as consumed.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MenuItem;

class ShowImageMenuListener implements MenuItem.OnMenuItemClickListener {
    private final ShowWebImageActivity activity;

    ShowImageMenuListener(ShowWebImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.lockPager();
        activity.updateLockTitle();
        return true;
    }
}
