/*
 * Post-processes hot-comment avatars once the image loader finishes. It takes the bitmap now shown
 * in the target ImageView, scales it to the given width and height, and rounds its corners. The
 * start, failure and cancel callbacks leave the view unchanged.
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

class HotAvatarLoadListener implements ImageLoadingListener {

    final DiscussListActivity activity;
    private final ImageView imageView;
    private final int width;
    private final int height;

    HotAvatarLoadListener(DiscussListActivity activity, ImageView imageView,
                          int width, int height) {
        this.activity = activity;
        this.imageView = imageView;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingComplete(String imageUri, View view,
                                  Bitmap loadedImage) {
        Bitmap src;
        // The loadedImage argument is not used; the bitmap is read back from the view, and a null
        // drawable skips the step. The cast assumes a BitmapDrawable, and any other drawable type
        // throws ClassCastException.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            src = ((BitmapDrawable) drawable).getBitmap();
            src = BitmapUtil.zoomBitmap(src, width, height);
            // The radius is half the scaled width, so a square result becomes a circle. For
            // example, an 80 by 80 bitmap gets radius 40.
            Bitmap new_bitmap = BitmapUtil.toRoundCorner(src,
                    src.getWidth() / 2);
            imageView.setImageBitmap(new_bitmap);
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
