package com.lidroid.xutils.bitmap.callback;

/**
 * Working replacement for xUtils' BitmapLoadFrom: where a loaded bitmap came from. The stand-in hands the
 * loading to universal-image-loader, which doesn't say, so every bitmap is reported as from its URI.
 */
public enum BitmapLoadFrom {
    /**
     * xUtils' enum also has MEMORY_CACHE and DISK_CACHE.
     */
    URI
}
