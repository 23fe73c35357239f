/*
 * Shows paid reports in a grid, with each cell titled by the report's Text and its image loaded by
 * Universal Image Loader from imageUrl. Cells are reused through a ReportViewHolder kept as the
 * view tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PaidReport;
import com.zenberex.unbank.util.Logger;

import java.util.ArrayList;

public class ReportImageAdapter extends BaseAdapter {
	private Context context;
	public ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ArrayList<PaidReport> reports;

	public ReportImageAdapter(ArrayList<PaidReport> reports, Context context) {
		this.reports = reports;
		this.context = context;
		// The loader is the process-wide singleton, and init is called on it each time an adapter
		// is built, so its configuration is not private to this adapter.
		this.imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration configuration = ImageLoaderConfiguration
				.createDefault(context);
		this.imageLoader.init(configuration);
		// One placeholder drawable serves for loading, an empty URI and a failed load; images are
		// cached both in memory and on disk.
		this.displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.loading_default1).showImageForEmptyUri(R.drawable.loading_default1).showImageOnFail(R.drawable.loading_default1)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	public int getCount() {
		// Logs the list size each time the grid asks for the count.
		Logger.d("abc", String.valueOf(this.reports.size()));
		return this.reports.size();
	}

	public Object getItem(int position) {
		return this.reports.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReportViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(this.context, R.layout.paid_report_grid_item, null);
			holder = new ReportViewHolder(this);
			holder.titleView = ((TextView) convertView.findViewById(R.id.paid_gv_item_tv));
			holder.imageView = ((ImageView) convertView.findViewById(R.id.paid_gv_item_iv));
			convertView.setTag(holder);
		} else {
			holder = (ReportViewHolder) convertView.getTag();
		}
		holder.titleView.setText(this.reports.get(position).Text);
		// Loading is asynchronous, so the placeholder shows in the cell until the image arrives.
		this.imageLoader.displayImage(this.reports.get(position).imageUrl,
				holder.imageView, this.displayOptions);
		return convertView;
	}
}
