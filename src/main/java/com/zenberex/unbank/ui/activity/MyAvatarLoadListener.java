/*
 * Post-processes avatars for the user's own comments once loading finishes. It reads the bitmap
 * the ImageView now shows, scales it to the stored width and height, and rounds its corners. The
 * start, failure and cancel callbacks do nothing.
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

class MyAvatarLoadListener implements ImageLoadingListener {

    final DiscussListActivity activity;
    private final ImageView imageView;
    private final int width;
    private final int height;

    MyAvatarLoadListener(DiscussListActivity activity, ImageView imageView,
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

        // loadedImage is ignored in favour of the view's current drawable. A null drawable skips
        // the step, and a drawable that is not a BitmapDrawable would throw ClassCastException on
        // the cast.
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            src = ((BitmapDrawable) drawable).getBitmap();
            src = BitmapUtil.zoomBitmap(src, width, height);
            // The corner radius is half the scaled width, turning a square bitmap into a circle.
            // For example, 60 by 60 gives radius 30.
            Bitmap new_bitmap = BitmapUtil.toRoundCorner(src,
                    src.getWidth() / 2);
            imageView.setImageBitmap(new_bitmap);
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
