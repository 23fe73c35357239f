/*
 * Fades an image in over 500 ms only the first time its URI finishes loading. Later loads of the
 * same URI display without animation.
 */
package com.zenberex.unbank.ui.widget;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

class FadeInLoadingListener extends SimpleImageLoadingListener {

    /**
     * Static, so every instance shares one record of URIs already faded in. It is synchronized for
     * access from several callers and is only ever added to.
     */
    static final List<String> loadedUrls =
            Collections.synchronizedList(new LinkedList<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            // A null bitmap is skipped above, so a failed load leaves its URI unrecorded and
            // eligible to fade later.
            boolean firstDisplay = !loadedUrls.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUrls.add(imageUri);
            }
        }
    }
}
