/*
 * Pages through the image URLs held statically by ShowWebImageActivity, building one zoomable
 * PhotoView per page and handing its loading to the shared static bitmap loader. Each page view is
 * also the key object the pager tracks. That is why isViewFromObject compares by identity and
 * destroyItem casts the object back to a View before removing it.
 */
package com.zenberex.unbank.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import uk.co.senab.photoview.PhotoView;

class ImagePagerAdapter extends PagerAdapter {
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return ShowWebImageActivity.imageUrls.size();
    }

    public View createPhotoView(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(container.getContext());
        // Whatever the load outcome, ImageLoadCallback writes into this same PhotoView, which is
        // added to the container right after the load starts.
        ShowWebImageActivity.bitmapUtils.display(photoView, ShowWebImageActivity.imageUrls.get(position),
                new ImageLoadCallback(this, photoView));
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }
}
