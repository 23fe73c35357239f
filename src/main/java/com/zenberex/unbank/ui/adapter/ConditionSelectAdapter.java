/*
 * List adapter showing each ConditionSelect name beside a checkbox whose state mirrors the item's
 * selected flag and writes changes back through ConditionCheckListener. Rows are inflated once and
 * then recycled through a ConditionViewHolder stored as the view tag.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ConditionSelect;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.util.List;

public class ConditionSelectAdapter extends BaseAdapter {

	/**
	 * Package-visible so ConditionCheckListener can update items by position.
	 */
	List<ConditionSelect> items;
	private Context context;
	private boolean useDarkTheme;

	public ConditionSelectAdapter() {
		super();
	}

	public ConditionSelectAdapter(Context context, List<ConditionSelect> items) {
		this.context = context;
		this.items = items;
		useDarkTheme = AppPreferences.getInstance(this.context)
				.isNightTheme();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ConditionViewHolder(this);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_conditionselect, null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.conditionselect_nametv);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.conditionselect_cb);

			convertView.setTag(holder);

		} else {
			holder = (ConditionViewHolder) convertView.getTag();
		}

		// The listener is replaced before setChecked, so when a recycled row is checked in code
		// the callback writes this item's own state back to itself; the other order would copy
		// this state into the row's previous item.
		holder.checkBox
				.setOnCheckedChangeListener(new ConditionCheckListener(
						this, position));
		holder.checkBox.setChecked(items.get(position).isSelected());
		holder.nameText.setText(items.get(position).name);

		return convertView;
	}

	private ConditionViewHolder holder;

}
