/*
 * Serves a fixed list of ImageViews to a ViewPager as an effectively endless carousel. It reports
 * Integer.MAX_VALUE pages and maps each page index onto the list by remainder. Each shown image
 * gets a click listener that keeps the raw position.
 */
package com.zenberex.unbank.ui.widget;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    final PagerXListView pagerView;

    private List<ImageView> imageViews;//存放一组轮播图

    public ImagePagerAdapter(PagerXListView pagerView, List imageViews) {
        super();
        this.pagerView = pagerView;
        this.imageViews = imageViews;
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, final int i) {
        // getCount() returns Integer.MAX_VALUE, so i wraps onto the list: 5 with 2 images uses index 1.
        ImageView imageView = imageViews.get(i % imageViews.size());
        // A new listener replaces the old one each time the shared view is instantiated, so it
        // holds the latest position.
        imageView.setOnClickListener(new AdvertClickListener(this, i));
        // A reused view that is still attached makes addView throw IllegalStateException. That is
        // swallowed here, so the view stays where it is.
        try {
            ((ViewPager) viewgroup).addView(imageView, 0);
        } catch (Exception e) {
            // 添加失败时忽略
        }
        return imageViews.get(i % imageViews.size());
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
    }

}
