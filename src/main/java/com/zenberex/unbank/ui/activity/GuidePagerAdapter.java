/*
 * Pages through GuideActivity's prebuilt pageViews list. Each page's key object is the view
 * itself: it is added to the container on instantiate and removed on destroy. That is why
 * isViewFromObject is a plain identity check.
 */
package com.zenberex.unbank.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(activity.pageViews.get(position));
		return activity.pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(activity.pageViews.get(position));
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getCount() {
		// The count follows the list size, so changing the list needs notifyDataSetChanged on this
		// adapter.
		return activity.pageViews.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return null;
	}
}
