/*
 * Handles the theme toggle row. It flips the fragment's nightMode, saves it, pushes it into four
 * adapters' static flags and broadcasts a "SwitchTheme" intent. It then redraws the avatar,
 * header, body and menu icons for the new theme and asks MainActivity to apply it. The icon and
 * colour sets match the branches in RightMenuFragment.initViews, so the two must change together.
 */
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

	final RightMenuFragment fragment;

	ThemeSwitchListener(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
		// The field is flipped first, and every later step reads the new value.
		this.fragment.nightMode = !this.fragment.nightMode;
		// Because the value is persisted through settings, the next initViews and onResume read
		// the new theme.
		this.fragment.settings.setNightTheme(this.fragment.nightMode);
		ArticleAdapter.setNightMode(this.fragment.nightMode);
		PagerListViewAdapter.setNightMode(this.fragment.nightMode);
		SearchResultAdapter.setNightMode(this.fragment.nightMode);
		LeftMenuAdapter.setNightMode(this.fragment.nightMode);
		Intent intent = new Intent("SwitchTheme");
		// Receivers must register for the exact action string "SwitchTheme" to receive this.
		this.fragment.getActivity().sendBroadcast(intent);
		if (this.fragment.nightMode) {
			if(!this.fragment.application.isLogin()){
				this.fragment.avatarView.setImageResource(R.drawable.rightbar_btn_clear_n);
			}else{
				// When logged in, the local photo path is stored on the fragment and decoded. A
				// null bitmap, from a missing or unreadable path, falls back to loading the
				// portrait URL through the shared imageLoader.
				this.fragment.avatarPath = this.fragment.settings.getPhotoPath();
				Bitmap bitmap = BitmapUtil.decodeFile(this.fragment.avatarPath);
								if(bitmap!=null){
									// Scale factors of 2.0 on both axes are applied before
									// rounding. The rounding argument is half the resulting width,
									// for example 80 for a 160-pixel-wide result.
									bitmap = BitmapUtil.scale(bitmap, 2.0f, 2.0f);
									Bitmap ROUNDbitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
									BitmapDrawable  drawable = new BitmapDrawable(ROUNDbitmap);
									this.fragment.avatarView.setImageDrawable(drawable);
								}else{
					//没拿到上面那个bitmpa头像
									Logger.log("RightMenuFragment", "获取头像失败");
					// The night branch passes a CircleAvatarListener here; the day branch passes a
					// FallbackAvatarListener.
					this.fragment.imageLoader
							.displayImage(this.fragment.settings.getPortrait(),
									this.fragment.avatarView,
									this.fragment.imageOptions,
									new CircleAvatarListener(this));
				}
			}
			// These calls repeat the night-branch resources of RightMenuFragment.initViews.
			this.fragment.themeIcon.setImageResource(R.drawable.ic_rightbar_daylight);
			this.fragment.headerLayout.setBackgroundResource(R.drawable.rightbar_btn_account_n);
			this.fragment.bodyLayout.setBackgroundColor(Color.parseColor("#093051"));
			this.fragment.menuIconOne.setImageResource(R.drawable.ic_rightbar_cached_night);
			this.fragment.menuIconSeven.setImageResource(R.drawable.ic_rightbar_feedback_night);
			this.fragment.menuIconTwo.setImageResource(R.drawable.ic_rightbar_search_night);
			this.fragment.menuIconThree.setImageResource(R.drawable.ic_rightbar_mark_night);
			this.fragment.menuIconFour.setImageResource(R.drawable.ic_rightbar_noticebar_night);
			this.fragment.menuIconFive.setImageResource(R.drawable.ic_rightbar_share_night);
			this.fragment.menuIconSix.setImageResource(R.drawable.ic_rightbar_setting_night);
			Logger.log("RightMenuFragment", ">>>>>>>>>>>>isNight");
			((MainActivity) this.fragment.getActivity()).applyNightTheme();

		} else {
			// Daylight mirror of the night branch: the same avatar logic with daylight resources,
			// followed by MainActivity.applyDayTheme.
			if(!this.fragment.application.isLogin()){
				this.fragment.avatarView.setImageResource(R.drawable.ic_rightbar_avatar_default);
			}else{
				this.fragment.avatarPath = this.fragment.settings.getPhotoPath();
				Bitmap bitmap = BitmapUtil.decodeFile(this.fragment.avatarPath);
				if(bitmap!=null){
					bitmap = BitmapUtil.scale(bitmap, 2.0f, 2.0f);
					Bitmap ROUNDbitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
					BitmapDrawable  drawable = new BitmapDrawable(ROUNDbitmap);
					this.fragment.avatarView.setImageDrawable(drawable);
				}else{
					// 没拿到上面那个bitmpa头像
					Logger.log("RightMenuFragment", "获取头像失败");
					this.fragment.imageLoader
							.displayImage(this.fragment.settings.getPortrait(),
									this.fragment.avatarView,
									this.fragment.imageOptions, new FallbackAvatarListener(this));
				}
			}
			this.fragment.themeIcon.setImageResource(R.drawable.ic_rightbar_night);
			this.fragment.headerLayout.setBackgroundColor(Color.parseColor("#d2e2ee"));
			this.fragment.bodyLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			this.fragment.menuIconOne.setImageResource(R.drawable.ic_rightbar_cached_daylight);
			this.fragment.menuIconSeven.setImageResource(R.drawable.ic_rightbar_feedback_daylight);
			this.fragment.menuIconTwo.setImageResource(R.drawable.ic_rightbar_search_daylight);
			this.fragment.menuIconThree.setImageResource(R.drawable.ic_rightbar_mark_daylight);
			this.fragment.menuIconFour.setImageResource(R.drawable.ic_rightbar_noticebar_daylight);
			this.fragment.menuIconFive.setImageResource(R.drawable.ic_rightbar_share_daylight);
			this.fragment.menuIconSix.setImageResource(R.drawable.ic_rightbar_setting_daylight);
			Logger.log("RightMenuFragment", ">>>>>>>>>>>>isDayLight");
			((MainActivity) this.fragment.getActivity()).applyDayTheme();

		}
	}
}
