/*
 * Row view cache for ArticleAdapter holding value, primary and secondary texts, two side layouts
 * and an icon; only the value and primary text fields are public.
 */
package com.zenberex.unbank.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ViewHolder {
	public TextView valueText;
	public TextView primaryText;
	TextView secondaryText;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView icon;
	final ArticleAdapter adapter;

	public ViewHolder(ArticleAdapter adapter) {
		this.adapter = adapter;
	}
}
