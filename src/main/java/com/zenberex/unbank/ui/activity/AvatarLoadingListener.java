/*
 * Image-loader listener for the account avatar. When loading completes, it replaces the bitmap
 * shown in avatarView with a rounded copy from BitmapUtil.toRoundBitmap. The start, failure and
 * cancel callbacks do nothing.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.zenberex.unbank.util.BitmapUtil;

class AvatarLoadingListener implements ImageLoadingListener {

	final MyAccountsActivity activity;

	AvatarLoadingListener(MyAccountsActivity main) {
		this.activity = main;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The bitmap is read back from the view rather than taken from loadedImage, and the cast
		// expects a BitmapDrawable.
		Drawable drawable = activity.avatarView.getDrawable();
		if (drawable != null) {
			Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
			// The radius is half the bitmap width; for example, a 120-pixel-wide image gives 60.
			int radius = bitmap.getWidth() / 2;
			Bitmap croppedBitmap = BitmapUtil.toRoundBitmap(bitmap, radius);
			activity.avatarView.setImageBitmap(croppedBitmap);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

}
