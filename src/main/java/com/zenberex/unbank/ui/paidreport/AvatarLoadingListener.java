/*
 * Image-loader callback for the menu avatar. When a load completes, it takes the bitmap that the
 * fragment's avatarView now shows and replaces it with a rounded copy. Cancel, failure and start
 * are ignored.
 */
package com.zenberex.unbank.ui.paidreport;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.zenberex.unbank.util.BitmapUtil;

class AvatarLoadingListener implements ImageLoadingListener {

	final RightMenuFragment fragment;

	AvatarLoadingListener(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		return;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// This reads the view's drawable rather than loadedImage, so it rounds whatever the loader
		// placed in the view. The cast expects that drawable to be a BitmapDrawable.
		Drawable avatarDrawable = fragment.avatarView.getDrawable();
		if (avatarDrawable != null) {
			BitmapDrawable bd = (BitmapDrawable) avatarDrawable;
			Bitmap bitmap = bd.getBitmap();
			
			// The second argument is half the width, for example 90 for a 180-pixel-wide image.
			Bitmap ROUNDbitmap= BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
			fragment.avatarView.setImageBitmap(ROUNDbitmap);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

}
