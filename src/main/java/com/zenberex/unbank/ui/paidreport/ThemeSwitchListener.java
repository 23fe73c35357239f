package com.zenberex.unbank.ui.paidreport;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.ui.activity.MainActivity;
import com.zenberex.unbank.ui.adapter.ArticleAdapter;
import com.zenberex.unbank.ui.adapter.LeftMenuAdapter;
import com.zenberex.unbank.ui.adapter.PagerListViewAdapter;
import com.zenberex.unbank.ui.adapter.SearchResultAdapter;
import com.zenberex.unbank.util.BitmapUtil;
import com.zenberex.unbank.util.Logger;

class ThemeSwitchListener implements View.OnClickListener {

	final RightMenuFragment activity;

	ThemeSwitchListener(RightMenuFragment activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		// The new mode is saved and pushed to the static adapters before the "SwitchTheme"
		// broadcast, so receivers reading those values see the new theme.
		this.activity.nightMode = !this.activity.nightMode;
		this.activity.settings.setNightTheme(this.activity.nightMode);
		ArticleAdapter.setNightMode(this.activity.nightMode);
		PagerListViewAdapter.setNightMode(this.activity.nightMode);
		SearchResultAdapter.setNightMode(this.activity.nightMode);
		LeftMenuAdapter.setNightMode(this.activity.nightMode);
		Intent intent = new Intent("SwitchTheme");
		this.activity.getActivity().sendBroadcast(intent);
		if (this.activity.nightMode) {
			if(!this.activity.application.isLogin()){
				this.activity.avatarView.setImageResource(R.drawable.rightbar_btn_clear_n);
			}else{
				// Reads the photo path again on every switch. A decoded bitmap is scaled twice in
				// each direction and rounded, so 100x100 becomes 200x200 with radius 100. If
				// decoding fails, the portrait is loaded through imageLoader instead.
				this.activity.avatarPath = this.activity.settings.getPhotoPath();
				Bitmap bitmap = BitmapUtil.decodeFile(this.activity.avatarPath);
								if(bitmap!=null){
									bitmap = BitmapUtil.scale(bitmap, 2.0f, 2.0f);
									Bitmap ROUNDbitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
									BitmapDrawable  drawable = new BitmapDrawable(ROUNDbitmap);
									this.activity.avatarView.setImageDrawable(drawable);
								}else{
					//没拿到上面那个bitmpa头像
									Logger.log("RightMenuFragment", "获取头像失败");
					this.activity.imageLoader
							.displayImage(this.activity.settings.getPortrait(),
									this.activity.avatarView,
									this.activity.imageOptions,
									new CircleAvatarListener(this));
				}
			}
			// Mirrors the night branch in initViews. Keep both in sync, or a restart shows
			// different icons than a live switch.
			this.activity.themeIcon.setImageResource(R.drawable.ic_rightbar_daylight);
			this.activity.headerLayout.setBackgroundResource(R.drawable.rightbar_btn_account_n);
			this.activity.bodyLayout.setBackgroundColor(Color.parseColor("#093051"));
			this.activity.menuIconOne.setImageResource(R.drawable.ic_rightbar_cached_night);
			this.activity.menuIconSeven.setImageResource(R.drawable.ic_rightbar_feedback_night);
			this.activity.menuIconTwo.setImageResource(R.drawable.ic_rightbar_search_night);
			this.activity.menuIconThree.setImageResource(R.drawable.ic_rightbar_mark_night);
			this.activity.menuIconFour.setImageResource(R.drawable.ic_rightbar_noticebar_night);
			this.activity.menuIconFive.setImageResource(R.drawable.ic_rightbar_share_night);
			this.activity.menuIconSix.setImageResource(R.drawable.ic_rightbar_setting_night);
			Logger.log("RightMenuFragment", ">>>>>>>>>>>>isNight");
			((MainActivity) this.activity.getActivity()).applyNightTheme();

		} else {
			if(!this.activity.application.isLogin()){
				this.activity.avatarView.setImageResource(R.drawable.ic_rightbar_avatar_default);
			}else{
				// Same avatar handling as the night branch: re-read the path, scale twice, round,
				// or fall back to imageLoader.
				this.activity.avatarPath = this.activity.settings.getPhotoPath();
				Bitmap bitmap = BitmapUtil.decodeFile(this.activity.avatarPath);
				if(bitmap!=null){
					bitmap = BitmapUtil.scale(bitmap, 2.0f, 2.0f);
					Bitmap ROUNDbitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
					BitmapDrawable  drawable = new BitmapDrawable(ROUNDbitmap);
					this.activity.avatarView.setImageDrawable(drawable);
				}else{
					// 没拿到上面那个bitmpa头像
					Logger.log("RightMenuFragment", "获取头像失败");
					this.activity.imageLoader
							.displayImage(this.activity.settings.getPortrait(),
									this.activity.avatarView,
									this.activity.imageOptions, new FallbackAvatarListener(this));
				}
			}
			// Mirrors the day branch in initViews. The host must be MainActivity for the
			// applyDayTheme call below.
			this.activity.themeIcon.setImageResource(R.drawable.ic_rightbar_night);
			this.activity.headerLayout.setBackgroundColor(Color.parseColor("#d2e2ee"));
			this.activity.bodyLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			this.activity.menuIconOne.setImageResource(R.drawable.ic_rightbar_cached_daylight);
			this.activity.menuIconSeven.setImageResource(R.drawable.ic_rightbar_feedback_daylight);
			this.activity.menuIconTwo.setImageResource(R.drawable.ic_rightbar_search_daylight);
			this.activity.menuIconThree.setImageResource(R.drawable.ic_rightbar_mark_daylight);
			this.activity.menuIconFour.setImageResource(R.drawable.ic_rightbar_noticebar_daylight);
			this.activity.menuIconFive.setImageResource(R.drawable.ic_rightbar_share_daylight);
			this.activity.menuIconSix.setImageResource(R.drawable.ic_rightbar_setting_daylight);
			Logger.log("RightMenuFragment", ">>>>>>>>>>>>isDayLight");
			((MainActivity) this.activity.getActivity()).applyDayTheme();

		}
	}
}
