/*
 * Lazily creates one BitmapUtils and hands it to every caller.
 */
package com.zenberex.unbank.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * 大图浏览用的图片加载器，全应用共用一个
 */
public class ImageLoaderHelper {

	private static BitmapUtils bitmapUtils;

	public static BitmapUtils getBitmapUtils(Context context) {
		// Built with the context of the first call; later calls ignore their context and get that
		// same instance.
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(context);
		}
		return bitmapUtils;
	}
}
