package com.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Working replacement for ViewPagerIndicator's PageIndicator, with this app's custom setMyselfTheme: a view
 * that shows a ViewPager's pages and follows its page changes.
 */
public interface PageIndicator {

    /** Binds to the pager; the indicator becomes its page change listener. */
    void setViewPager(ViewPager viewPager);

    /** Told the pager's page changes after the indicator itself. */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /** Rebuilds the indicator from the pager's adapter. */
    void notifyDataSetChanged();

    /** 1 day colours, 2 night colours. */
    void setMyselfTheme(int theme);
}
