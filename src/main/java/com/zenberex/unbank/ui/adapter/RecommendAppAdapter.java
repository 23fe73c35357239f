/*
 * Fills list rows for recommended apps from a fixed list, setting each row's name and description.
 * Views are reused through a RecommendAppViewHolder stored as the row tag. When the night theme is
 * on, text and background colours are overridden in code.
 */
package com.zenberex.unbank.ui.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.RecommendApp;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.util.List;

public class RecommendAppAdapter extends BaseAdapter {
	private List<RecommendApp> apps;
	private Context context;
	private DownloadManager downloadManager;
	private RecommendAppViewHolder holder;
	private LayoutInflater inflater;
	/**
	 * Read once from AppPreferences in the constructor, so a theme change shows only with a new
	 * adapter.
	 */
	private boolean nightMode;

	public RecommendAppAdapter(Context context, int unuse,
			List<RecommendApp> apps) {
		this.context = context;
		this.inflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		this.downloadManager = ((DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE));
		this.apps = apps;
		this.nightMode = AppPreferences.getInstance(
				context.getApplicationContext()).isNightTheme();
	}

	public int getCount() {
		return this.apps.size();
	}

	public Object getItem(int position) {
		return this.apps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated and its child views cached only when no recycled view is offered; a
		// recycled row gets its cached holder back from the tag.
		this.holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.recommend_app_item, parent, false);
			this.holder = new RecommendAppViewHolder(this);
			this.holder.iconView = ((ImageView) convertView
					.findViewById(R.id.iv_rec_app_item));
			this.holder.nameView = ((TextView) convertView
					.findViewById(R.id.tv_rec_app_title));
			this.holder.descView = ((TextView) convertView
					.findViewById(R.id.tv_rec_app_subcontent));
			this.holder.actionView = ((ImageView) convertView
					.findViewById(R.id.iv_rec_app_down));
			convertView.setTag(this.holder);
		} else
			this.holder = ((RecommendAppViewHolder) convertView.getTag());
		this.holder.nameView.setText(this.apps.get(position).appName);
		this.holder.descView.setText(this.apps.get(position).appDesc);
		// Night colours are set only in night mode and never reset, so day colours come from the
		// layout; because nightMode is fixed per adapter, recycled rows never mix the two.
		if (this.nightMode) {
			this.holder.nameView.setTextColor(Color.parseColor("#97a5b5"));
			this.holder.descView.setTextColor(Color.parseColor("#6a7481"));
			convertView.setBackgroundColor(Color.parseColor("#1f1f1f"));
		}
		return convertView;
	}
}
