/*
 * Receives the result of an xUtils bitmap load for one pager page. It writes the result into the
 * PhotoView it was created for, not into the container view the library passes back. A successful
 * load shows the decoded bitmap, and a failed load shows the default pager placeholder drawable
 * instead.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.zenberex.unbank.R;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import uk.co.senab.photoview.PhotoView;

class ImageLoadCallback extends BitmapLoadCallBack<View> {
    private final PhotoView photoView;
    private final ImagePagerAdapter adapter;

    ImageLoadCallback(ImagePagerAdapter adapter, PhotoView photoView) {
        this.adapter = adapter;
        this.photoView = photoView;
    }

    @Override
    public void onLoadCompleted(View container, String uri, Bitmap bitmap,
                                BitmapDisplayConfig config, BitmapLoadFrom from) {
        this.photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(View container, String uri, Drawable drawable) {
        this.photoView.setImageResource(R.drawable.img_viewpager_default);
    }

}
