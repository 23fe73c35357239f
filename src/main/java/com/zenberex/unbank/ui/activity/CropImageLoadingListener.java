/*
 * Image-loader callback that turns the loaded image into a scaled, rounded picture. Only
 * completion does work; start, failure and cancel are empty. Once loading completes, the image
 * already shown in the target ImageView is scaled to the given size and given rounded corners.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.zenberex.unbank.util.BitmapUtil;

class CropImageLoadingListener implements ImageLoadingListener {
    final DiscussListActivity activity;
    private final ImageView imageView;
    private final int width;
    private final int height;

    CropImageLoadingListener(DiscussListActivity activity, ImageView imageView, int width, int height) {
        this.activity = activity;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The bitmap argument goes unused; the picture is taken from the ImageView's current
        // drawable. If that drawable is null, nothing changes.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable for this cast to succeed.
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            Bitmap bitmap1 = BitmapUtil.scale(source, width, height);
            // The corner radius is half the scaled width. For an 80x80 target the radius is 40, so
            // a square image becomes a circle.
            bitmap1 = BitmapUtil.toRoundCorner(bitmap1, bitmap1.getWidth() / 2);
            imageView.setImageBitmap(bitmap1);
        }
    }

    @Override
    public void onLoadingCancelled(String s, View view) {
    }
}
