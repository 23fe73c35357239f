/*
 * Builds all its views in code: a zero-height refresh container with a fixed-height hint bar at
 * its bottom, the banner with its indicator row, and a hidden text footer. onTouchEvent grows the
 * container and the footer's bottom padding by half of each finger move. On release it compares
 * them with headerViewHeight to start a refresh or a load. refreshing and loadingMore stay set
 * until the owner calls stopRefresh or stopLoadMore, and they block a second start meanwhile.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.ui.paidreport.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView with two headers, a pull-down refresh header and a banner of advert images (a ViewPager
 * that turns every 5 s, with the advert title and a dot per image), and a load-more footer. A pull
 * down past the refresh header calls LoadStateListener.onRefresh; a pull up at the end, or a tap
 * on the footer, calls onLoadMore. The banner helpers of this package read its fields.
 */
public class PagerXListView extends ListView {

	AutoScrollHandler autoScrollHandler = new AutoScrollHandler(this);
	Context context;
	Intent intent;
	List<HomePagerImage> pagerImages;
	List<ImageView> pagerImageViews = new ArrayList<ImageView>();
	List<ImageView> pointViews = new ArrayList<ImageView>();
	TextView titleText;
	View headerViewContent;
	int headerViewHeight;
	ViewPager viewPager;
	boolean touching;
	boolean touchReleased;

	// Its height is the pulled distance; headerViewContent sits at its bottom.
	private final LinearLayout headerContainer;
	private final TextView headerHint;
	private final TextView headerTime;
	private final ProgressBar headerProgress;
	private final LinearLayout indicatorLayout;
	private final LinearLayout pointLayout;
	private final TextView footerView;
	private final PagerPageChangeListener pageChangeListener = new PagerPageChangeListener(this);
	private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisc(true).build();
	private LoadStateListener listener;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loadingMore;
	private boolean autoScrolling;
	private float lastY = -1;

	public PagerXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Sixty density-independent pixels, which is 120 px at density 2. It sets the hint bar's
		// height and the footer's minimum height, and half of it sizes the progress spinner.
		int barHeight = (int) (60 * getResources().getDisplayMetrics().density);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));

		LinearLayout content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		headerProgress = new ProgressBar(context);
		headerProgress.setVisibility(GONE);
		content.addView(headerProgress, new LinearLayout.LayoutParams(barHeight / 2, barHeight / 2));
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		texts.addView(headerHint);
		headerTime = new TextView(context);
		texts.addView(headerTime);
		content.addView(texts);
		headerViewContent = content;
		headerContainer = new LinearLayout(context);
		headerContainer.setGravity(Gravity.BOTTOM);
		// The hint bar keeps its full height inside the container, and the container's bottom
		// gravity pins it down, so growing the container reveals the bar from its lower edge
		// upward.
		headerContainer.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, barHeight));
		LinearLayout header = new LinearLayout(context);
		// Height 0 hides the refresh header until a pull; setHeaderHeight later changes this same
		// layout params object.
		header.addView(headerContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// Added first and not selectable, so it is list position 0, which the pull check in
		// onTouchEvent tests with getFirstVisiblePosition.
		addHeaderView(header, null, false);
		getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));

		FrameLayout banner = new FrameLayout(context);
		viewPager = new ViewPager(context);
		viewPager.setId(R.id.vp_pagerxlist);
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setOnTouchListener(new PagerTouchListener(this));
		// The banner height comes from HomeFragment.bannerHeight; setImage applies it again, so a
		// later change to that value shows on the next image update.
		banner.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, HomeFragment.bannerHeight));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		indicatorLayout.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		pointLayout = new LinearLayout(context);
		indicatorLayout.addView(pointLayout);
		banner.addView(indicatorLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		addHeaderView(banner, null, false);
		setIndicatorBackGround(false);

		footerView = new TextView(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setMinHeight(barHeight);
		footerView.setVisibility(GONE);
		addFooterView(footerView, null, false);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/** Rebuilds the banner pages and their dots; starts the 5 s turning on the first call. */
	public void setImage(List<HomePagerImage> images) {
		pagerImages = images;
		// Old pages and dots are dropped first, so each call replaces the banner instead of
		// appending to it.
		pagerImageViews.clear();
		pointViews.clear();
		pointLayout.removeAllViews();
		for (HomePagerImage image : images) {
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader.getInstance().displayImage(image.image, imageView, imageOptions, new FadeInLoadingListener());
			pagerImageViews.add(imageView);
			ImageView point = new ImageView(getContext());
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(12, 12);
			params.setMargins(4, 8, 4, 8);
			pointLayout.addView(point, params);
			pointViews.add(point);
		}
		viewPager.getLayoutParams().height = HomeFragment.bannerHeight;
		viewPager.setAdapter(new ImagePagerAdapter(this, pagerImageViews));
		// With an empty list the adapter has no pages, and neither the page listener nor the
		// thread is started.
		if (!images.isEmpty()) {
			// Calling the page listener by hand for the current page updates the banner as a real
			// page change would, before any swipe.
			pageChangeListener.onPageSelected(viewPager.getCurrentItem());
			// autoScrolling is never cleared, so only the first non-empty call starts the turning
			// thread; as a daemon, it does not keep the process alive.
			if (!autoScrolling) {
				autoScrolling = true;
				Thread thread = new Thread(new AutoScrollTask(this));
				thread.setDaemon(true);
				thread.start();
			}
		}
	}

	public void setIndicatorBackGround(boolean nightTheme) {
		indicatorLayout.setBackgroundColor(nightTheme ? Color.parseColor("#cc1f1f1f") : Color.parseColor("#66000000"));
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Disabling hides the footer and removes its tap listener; pull-up loading also stops,
		// since onTouchEvent and loadMore check pullLoadEnable.
		footerView.setVisibility(enable ? VISIBLE : GONE);
		footerView.setText("查看更多");
		footerView.setOnClickListener(enable ? new PagerClickListener(this) : null);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void setXListViewListener(LoadStateListener listener) {
		this.listener = listener;
	}

	public void stopRefresh() {
		refreshing = false;
		headerProgress.setVisibility(GONE);
		headerHint.setText("下拉刷新");
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
		footerView.setText("查看更多");
	}

	/** Starts loading more, from a tap on the footer or a pull up at the end. */
	void loadMore() {
		// loadingMore stays true until stopLoadMore, so taps or pulls during a load do nothing;
		// with no listener set, nothing starts.
		if (pullLoadEnable && !loadingMore && listener != null) {
			loadingMore = true;
			footerView.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	private int headerHeight() {
		return headerContainer.getLayoutParams().height;
	}

	private void setHeaderHeight(int height) {
		headerContainer.getLayoutParams().height = Math.max(height, 0);
		headerContainer.requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The list may take over a gesture whose down went to a child, so the first event seen sets lastY.
		if (lastY < 0) {
			lastY = ev.getRawY();
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// Halving the finger distance gives the pull its resistance: a 100 px drag down grows
			// the header by 50 px.
			float deltaY = (ev.getRawY() - lastY) / 2;
			lastY = ev.getRawY();
			// Runs only while the refresh header at position 0 is in view: a downward move opens
			// it, and once it is open, any move up or down resizes it.
			if (!refreshing && getFirstVisiblePosition() == 0 && (headerHeight() > 0 || deltaY > 0)) {
				setHeaderHeight(headerHeight() + (int) deltaY);
				headerHint.setText(headerHeight() > headerViewHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
			} else if (pullLoadEnable && getLastVisiblePosition() == getCount() - 1
					&& (footerView.getPaddingBottom() > 0 || deltaY < 0)) {
				// At the last row, an upward move adds to the footer's bottom padding, never below
				// 0. A 40 px finger move up gives deltaY -20 and 20 px more padding.
				footerView.setPadding(0, 0, 0, Math.max(footerView.getPaddingBottom() - (int) deltaY, 0));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastY = -1;
			// Past headerViewHeight the release starts a refresh, and the header settles at
			// exactly that height; below it the header closes. A header that is already refreshing
			// is left as it is.
			if (!refreshing && headerHeight() > headerViewHeight) {
				refreshing = true;
				headerProgress.setVisibility(VISIBLE);
				headerHint.setText("正在刷新...");
				setHeaderHeight(headerViewHeight);
				if (listener != null) {
					listener.onRefresh();
				}
			} else if (!refreshing) {
				setHeaderHeight(0);
			}
			// A footer pulled more than half of headerViewHeight triggers loadMore; the padding is
			// cleared either way.
			if (footerView.getPaddingBottom() > headerViewHeight / 2) {
				loadMore();
			}
			footerView.setPadding(0, 0, 0, 0);
			break;
		}
		return super.onTouchEvent(ev);
	}
}
