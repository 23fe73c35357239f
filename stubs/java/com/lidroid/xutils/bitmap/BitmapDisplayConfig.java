package com.lidroid.xutils.bitmap;

import android.graphics.Bitmap;

/**
 * Working replacement for xUtils' BitmapDisplayConfig: the display settings BitmapUtils collects and hands to
 * each load callback.
 */
public class BitmapDisplayConfig {
    /** Drawable resource shown while loading, or 0. */
    public int loadingImage;
    /** Drawable resource shown when loading fails, or 0. */
    public int loadFailedImage;
    /**
     * Starts at ARGB_8888, where xUtils' BitmapDisplayConfig starts at RGB_565.
     */
    public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
}
