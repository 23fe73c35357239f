/*
 * Image-load callback that rounds the avatar view's current bitmap once loading completes and
 * falls back to the defaultuser_icon drawable when loading fails; start and cancel do nothing.
 */
package com.zenberex.unbank.ui.paidreport;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.zenberex.unbank.R;
import com.zenberex.unbank.util.BitmapUtil;

// 使用默认头像监听器
    class FallbackAvatarListener implements ImageLoadingListener {
        final ThemeSwitchListener owner;

        FallbackAvatarListener(ThemeSwitchListener owner) {
            this.owner = owner;
        }

        @Override
		public void onLoadingCancelled(String arg0, View arg1) {
        }

        @Override
		public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
            // A null drawable skips rounding and leaves the view unchanged.
            Drawable maskDrawable = owner.fragment.avatarView.getDrawable();
            if (maskDrawable != null) {
                // Uses the view's own drawable, not arg2; a drawable that is not a BitmapDrawable
                // throws ClassCastException.
                Bitmap temp = ((BitmapDrawable) maskDrawable).getBitmap();
                // Half the width is passed, for example 50 for a 100-pixel-wide bitmap.
                Bitmap avatar = BitmapUtil.toRoundBitmap(temp, temp.getWidth() / 2);
                owner.fragment.avatarView.setImageBitmap(avatar);
            }
        }

        @Override
		public
void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
            // On failure this shows defaultuser_icon, where CircleAvatarListener uses
            // user_header_default_bg.
            owner.fragment.avatarView.setImageResource(R.drawable.defaultuser_icon);
        }

        @Override
		public
void onLoadingStarted(String arg0, View arg1) {
        }
    }
