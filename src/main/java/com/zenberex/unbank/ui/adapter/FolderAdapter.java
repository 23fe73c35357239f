/*
 * Read-only list adapter showing the folderName of each ColumnRecoder, with night-theme background
 * and text colour decided once from AppPreferences at construction. Rows are inflated once and
 * recycled through a FolderViewHolder kept in the view tag. The no-argument constructor leaves the
 * list null, so getCount would throw on such an instance.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.util.List;

public class FolderAdapter extends BaseAdapter {
	private Context context;
	private List<ColumnRecoder> recoders; // 栏目
	private boolean useDarkTheme;

	public FolderAdapter() {
		super();
	}

	public FolderAdapter(Context context, List<ColumnRecoder> recoders) {
		this.context = context;
		this.recoders = recoders;
		useDarkTheme = AppPreferences.getInstance(this.context)
				.isNightTheme();
	}

	@Override
	public int getCount() {
		return recoders.size();
	}

	@Override
	public Object getItem(int position) {
		return recoders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColumnRecoder entity = recoders.get(position);

		if (convertView == null) {
			holder = new FolderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_folderadapter, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.item_text);

			// Styling happens only at inflation; recycled rows keep it, which stays consistent
			// because the flag is fixed for the adapter's lifetime.
			if (useDarkTheme) {
				holder.textView.setBackgroundResource(R.drawable.item_bg);
				holder.textView.setTextColor(Color.parseColor("#4d4c4c"));
			}

			convertView.setTag(holder);

		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}
		holder.textView.setText(entity.folderName);
		return convertView;
	}

	private FolderViewHolder holder;
}
