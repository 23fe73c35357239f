/*
 * Shows a swipeable pager of web images, starting at the image named in the intent, with a counter
 * and a menu item that locks paging. readIntentAndSetup runs before the layout, so startPosition,
 * imageCount and the shared static BitmapUtils exist when the pager and counter are set. The lock
 * state lives in HackyViewPager and is saved and restored through the bundle key isLocked.
 */
package com.zenberex.unbank.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.zenberex.unbank.R;
import com.zenberex.unbank.ui.widget.HackyViewPager;
import com.zenberex.unbank.util.ImageLoaderHelper;

import java.util.ArrayList;

public class ShowWebImageActivity extends Activity {

	private String currentImage = null;
	private HackyViewPager pager;
	private int startPosition = 0;
	static BitmapUtils bitmapUtils;
	int imageCount = 0;
	TextView counterView;
	static ArrayList<String> imageUrls;

	/**
	 * The images extra must be present, since size() is called on it. The loop does not stop at a
	 * match, so with duplicate URLs the last match wins; with no match the pager starts at 0.
	 */
	private void readIntentAndSetup() {
		Intent intent = this.getIntent();
		currentImage = intent.getStringExtra("image");
		imageUrls = new ArrayList<String>();
		imageUrls = intent.getStringArrayListExtra("images");
		imageCount = imageUrls.size();
		
		for (int i = 0; i < imageCount; i++) {
			if(currentImage.equals(imageUrls.get(i))) {
				startPosition = i;
			}
		}

		// BitmapUtils is static, built once per process and reused by later instances. RGB_565
		// uses two bytes per pixel instead of four.
		if(bitmapUtils == null) {
			bitmapUtils = ImageLoaderHelper.getBitmapUtils(getApplicationContext());
			bitmapUtils.configDefaultLoadingImage(R.drawable.bg_pic_loading);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.bg_pic_loading);
			// global default configuration
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		}
	}

	private MenuItem lockMenuItem;

	final void lockPager() {
		if (hasPager()) {
			pager.toggleLock();
		}
	}

	/**
	 * When locked, the item offers unlock, otherwise lock. Without a pager it shows lock.
	 */
	final void updateLockTitle() {
		boolean isLocked = hasPager() ? pager.isLocked() : false;
		String title = isLocked
				? getString(R.string.menu_unlock)
				: getString(R.string.menu_lock);
		if (lockMenuItem != null) {
			lockMenuItem.setTitle(title);
		}
	}

	private boolean hasPager() {
		return pager != null && pager instanceof HackyViewPager;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		readIntentAndSetup();
		setContentView(R.layout.activity_image_viewpager);
		pager = (HackyViewPager) findViewById(R.id.pager);
		counterView = (TextView) findViewById(R.id.counter);
		pager.setOnPageChangeListener(new ImagePageChangeListener(this));
		pager.setAdapter(new ImagePagerAdapter());
		pager.setCurrentItem(startPosition);
		// Integer addition happens before string joining, so a startPosition of 2 with 5 images
		// shows 3/5.
		counterView.setText(startPosition + 1 + "/" + imageCount);
		if (savedInstanceState != null) {
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			pager.setLocked(isLocked);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_image, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs each time the menu is about to show, so the title is refreshed from the pager state
		// every time.
		lockMenuItem = menu.findItem(R.id.image_menu_lock);
		updateLockTitle();
		lockMenuItem
				.setOnMenuItemClickListener(new ShowImageMenuListener(this));
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		if (hasPager()) {
			outState.putBoolean("isLocked", pager.isLocked());
		}
		super.onSaveInstanceState(outState);
	}
}
