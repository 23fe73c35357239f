/*
 * Adapter for the left menu where each row is an image: the row at selectedIndex shows its on
 * image with a highlight background, others show off images on a transparent background. Night
 * mode is a static flag shared by all instances, set from AppPreferences by every constructor call
 * and by setNightMode, and it swaps the backgrounds. setItems replaces the list without notifying,
 * so rows redraw only after notifyDataSetChanged.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.LeftMenuItem;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.util.Logger;

import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {

	private List<LeftMenuItem> items;
	private Context context;
	/**
	 * -1 means no selection: no position equals it, so every row draws its off image.
	 */
	private int selectedIndex = -1;

	public static boolean nightMode;

	public static void setNightMode(boolean isNightMode) {
		LeftMenuAdapter.nightMode = isNightMode;
	}

	public LeftMenuAdapter(Context context, List<LeftMenuItem> items) {
		this.context = context;
		this.items = items;
		// These checks only log; a null context still throws on getApplicationContext below.
		if (context == null) {
			Logger.error("context.getApplicationContext()", "context是空的");
		}
		if (AppPreferences
				.getInstance(context.getApplicationContext()) == null) {
			Logger.error(
					"SharedPrefHelper.getInstance(context.getApplicationContext())",
					"SharedPrefHelper.getInstance(context.getApplicationContext())是空的");
		}
		LeftMenuAdapter.nightMode = AppPreferences
				.getInstance(context.getApplicationContext())
				.isNightTheme();
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setItems(List<LeftMenuItem> items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 根据自定义的Item布局加载布局
		LinearLayout layout;
		if (convertView == null) {
			holder = new ImageHolder(this);

			layout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.listitem_1, null);

			holder.image = (ImageView) layout.findViewById(R.id.listitem1_iv);

			layout.setTag(holder);
			convertView = layout;

		} else {
			layout = (LinearLayout) convertView;
			holder = (ImageHolder) layout.getTag();
		}

		// The night background of the inner layout is only ever set, never cleared, so a recycled
		// row keeps it if nightMode later turns false.
		if (nightMode) {
			layout.findViewById(R.id.listitem1_ll).setBackgroundResource(
					R.drawable.linglang_night_bg);
		}

		LeftMenuItem item = items.get(position);

		// Selection styling runs only when selectedIndex is below 3; with selectedIndex 4 neither
		// image nor background is set, so recycled rows keep what they last showed and new rows
		// keep the layout defaults.
		if (selectedIndex < 3) {
			if (selectedIndex == position) {
				holder.image.setImageResource(item.getImgResOn());

				if (nightMode) {
					layout.setBackgroundResource(R.drawable.linglang_night_bg);
				} else {
					layout.setBackgroundResource(R.drawable.leftnav_bg_l);
				}
			} else {
				holder.image.setImageResource(item.getImgResOff());
				layout.setBackgroundResource(R.color.transparent);
			}
		}

		return convertView;
	}

	private ImageHolder holder;
}
