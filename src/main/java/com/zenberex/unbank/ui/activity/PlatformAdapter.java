/*
 * Lists the share platforms that PlatformChecker reports as available, and lets the user authorize
 * or unbind each one by tapping its row. A row shows the platform logo and either its stored
 * nickname or its label. When an authorized platform has no nickname, showUser is requested with
 * AuthPage as the action listener. Row backgrounds form a grouped card whose shape depends on the
 * row's place in the list.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.R;

import com.zenberex.unbank.ui.share.platform.PlatformChecker;

import java.util.ArrayList;

class PlatformAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	
	private ArrayList<Platform> platforms;
	private AuthPage authPage;
	
	public PlatformAdapter(AuthPage authPage) {
		this.authPage = authPage;
		// The list is fixed at construction. Positions index this filtered list, not the SDK's
		// full array.
		Platform[] platforms0 = ShareSDK.getPlatformList(authPage);
		platforms = new ArrayList<Platform>();
		for(Platform platform: platforms0) {
			String pName = platform.getName();
			if(!PlatformChecker.isAvailable(platform.getContext(), pName))
				continue;
			platforms.add(platform);
		}
	}
	
	// 获取平台logo图片
	private Bitmap loadLogo(Platform p) {
		if(p == null || p.getName() == null)
			return null;
		// The drawable is looked up by name, so a platform named X needs a drawable named logo_X.
		// A platform without a name yields null, and getView then leaves the image view as it was.
		String logoName = "logo_" + p.getName();
		int logoRes = R.getResId(com.zenberex.unbank.R.drawable.class, logoName);
		Bitmap logo = BitmapFactory.decodeResource(authPage.getResources(), logoRes);
		return logo;
	}
	
	private String getPlatformLabel(Platform platform) {
		if(platform == null)
			return "";
		if(platform.getName() == null)
			return "";
		// The platform name itself is the name of the string resource used for the label.
		int labelId = R.getStringRes(authPage, platform.getName());
		String label = authPage.getString(labelId);
		return label;
	}
	
	// 获取指定位置的分享平台实例
	public Platform getPlatform(int position) {
		return platforms.get(position);
	}
	
	@Override
	public int getCount() {
		return platforms == null? 0: platforms.size();
	}

	@Override
	public Object getItem(int position) {
		return getPlatform(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(authPage, com.zenberex.unbank.R.layout.auth_platform_item, null);
		}
		
		int count = getCount();
		final View mainLayout = convertView.findViewById(com.zenberex.unbank.R.id.layoutButton);
		int padding10dp = R.dipToPx(parent.getContext(), 10);
		// The background is chosen by position. With three rows, row 0 gets the first shape with
		// top and side padding, row 1 the middle shape with side padding only, and row 2 the last
		// shape with bottom and side padding. A lone row gets the single shape, padded on all
		// sides.
		if (count ==1) {
			mainLayout.setBackgroundResource(com.zenberex.unbank.R.drawable.list_item_single_normal);
			mainLayout.setPadding(0, 0, 0, 0);
			convertView.setPadding(
					padding10dp,
					padding10dp,
					padding10dp,
					padding10dp);
		} else if (position == 0) {
			mainLayout.setBackgroundResource(com.zenberex.unbank.R.drawable.list_item_first_normal);
			mainLayout.setPadding(0, 0, 0, 0);
			convertView.setPadding(padding10dp, padding10dp, padding10dp, 0);
		} else if (position == count - 1) {
			mainLayout.setBackgroundResource(com.zenberex.unbank.R.drawable.list_item_last_normal);
			mainLayout.setPadding(0, 0, 0, 0);
			convertView.setPadding(padding10dp, 0, padding10dp, padding10dp);
		} else {
			mainLayout.setBackgroundResource(com.zenberex.unbank.R.drawable.list_item_middle_normal);
			mainLayout.setPadding(0, 0, 0, 0);
			convertView.setPadding(padding10dp, 0, padding10dp, 0);
		}
		
		Platform platform = getPlatform(position);
		
		// Logo
		ImageView ivLogo = (ImageView)convertView.findViewById(com.zenberex.unbank.R.id.ivLogo);
		Bitmap logo = loadLogo(platform);
		if (logo != null && !logo.isRecycled()) {
			ivLogo.setImageBitmap(logo);
		}
		
		// 标签信息
		CheckedTextView btnTxt = (CheckedTextView)convertView.findViewById(com.zenberex.unbank.R.id.ctbTxt);
		btnTxt.setChecked(platform.isValid());
		if (platform.isValid()) {
			String text = platform.getDb().get("nickname");
			// The literal text null counts as a missing nickname. The label is shown instead, and
			// showUser is called again on every bind while no nickname is stored.
			if (text == null || text.length() <= 0 || "null".equals(text)) {
				text = getPlatformLabel(platform);
				platform.setPlatformActionListener(authPage);
				platform.showUser(null);
			}
			btnTxt.setText(text);
		} else {
			btnTxt.setText(com.zenberex.unbank.R.string.not_authorized);
		}
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Platform platform = getPlatform(position);
		CheckedTextView tButton = (CheckedTextView)view.findViewById(com.zenberex.unbank.R.id.ctbTxt);
		if (platform == null) {
			tButton.setChecked(false);
			tButton.setText(com.zenberex.unbank.R.string.not_authorized);
		} else {
			// A tap toggles the row. An authorized platform loses its account and its row is reset
			// at once. An unauthorized one starts showUser, and its row changes only when the list
			// is next redrawn.
			if (platform.isValid()) {
				platform.removeAccount();
				tButton.setChecked(false);
				tButton.setText(com.zenberex.unbank.R.string.not_authorized);
			} else {
				platform.setPlatformActionListener(authPage);
				platform.showUser(null);
			}
		}
	}
	
}
