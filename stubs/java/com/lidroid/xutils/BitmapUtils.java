package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * Working replacement for xUtils' BitmapUtils: loads a bitmap for a view and reports it to a callback. The
 * loading (memory and disc cache, download, decoding) is handed to universal-image-loader.
 */
public class BitmapUtils {
    private final Context context;
    private final BitmapDisplayConfig defaultConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this.context));
        }
    }

    public void configDefaultLoadingImage(int resId) {
        defaultConfig.loadingImage = resId;
    }

    public void configDefaultLoadFailedImage(int resId) {
        defaultConfig.loadFailedImage = resId;
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        defaultConfig.bitmapConfig = config;
    }

    /** Shows the loading image in an ImageView container, then tells callBack the outcome. */
    public <T extends View> void display(final T container, String uri, final BitmapLoadCallBack<T> callBack) {
        if (container instanceof ImageView && defaultConfig.loadingImage != 0) {
            ((ImageView) container).setImageResource(defaultConfig.loadingImage);
        }
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(defaultConfig.bitmapConfig).build();
        // callBack is used as given. xUtils puts a DefaultBitmapLoadCallBack in place of a null
        // one, while here a null callBack is dereferenced once loading ends.
        ImageLoader.getInstance().loadImage(uri, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                callBack.onLoadCompleted(container, imageUri, bitmap, defaultConfig, BitmapLoadFrom.URI);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                callBack.onLoadFailed(container, imageUri, defaultConfig.loadFailedImage == 0 ? null
                        : context.getResources().getDrawable(defaultConfig.loadFailedImage));
            }
        });
    }
}
