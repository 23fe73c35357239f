/*
 * List adapter over URL strings that shows each URL as plain text in the history-word row layout.
 * The constructor also gets the Universal Image Loader singleton, initialises it with the default
 * configuration, and builds display options using one stub drawable while loading, for empty URIs
 * and on failure, with memory and disk caching. Rows show only text; the public imageLoader field
 * gives other code the loader.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;

import java.util.ArrayList;

public class ImageUrlAdapter extends BaseAdapter {

	private ArrayList<String> urls;
	private Context context;
	public ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	public ImageUrlAdapter(ArrayList<String> urls, Context context) {
		this.urls = urls;
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		ImageLoaderConfiguration config = ImageLoaderConfiguration
				.createDefault(context);
		// The loader is process-wide, so each new adapter calls init on the same instance;
		// Universal Image Loader keeps the first configuration and ignores later init calls.
		imageLoader.init(config);
		// 使用DisplayImageOption.Builder()创建DisplayImageOptions
		displayOptions = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				// 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_stub)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_stub)
				// 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory(true)
				// 设置下载的图片是否缓存在内存中
				.cacheOnDisc(true)
				// 设置下载的图片是否缓存在SD卡中
				.build();

		// 构建完成

	}

	@Override
	public int getCount() {
		return urls.size();
	}

	@Override
	public Object getItem(int position) {

		return urls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// The holder is local here, taken from the tag on recycled views.
		ImageUrlViewHolder holder;
		if (view == null) {
			view = View.inflate(context, R.layout.listitem_historyword, null);
			holder = new ImageUrlViewHolder(this);
			holder.textView = (TextView) view.findViewById(R.id.article_tv);
			view.setTag(holder);
		} else {
			holder = (ImageUrlViewHolder) view.getTag();
		}
		holder.textView.setText(urls.get(position));

		return view;
	}
}
