/*
 * Shows a list of Tag objects as text rows whose background marks whether each tag's flag is set.
 * Rows are reused through a TagViewHolder kept in the view's tag. The list is the caller's own, so
 * flag changes show when the rows are next bound.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.Tag;

import java.util.ArrayList;

/**
 * @discription 标签列表的adapter
 */
public class TagListAdapter extends BaseAdapter {
    private ArrayList<Tag> tags;
    private Context context;

    public TagListAdapter(ArrayList<Tag> tags, Context context) {
        super();
        this.tags = tags;
        this.context = context;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when the list's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TagViewHolder holder;

        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_tag_layout, null);
            holder = new TagViewHolder();
            holder.tagView = (TextView) convertView
                    .findViewById(R.id.tag_item_textview);
            convertView.setTag(holder);
        } else {
            holder = (TagViewHolder) convertView.getTag();
        }

        holder.tagView.setText(tags.get(position).getContext());

        // Both branches set a background because a recycled row keeps the drawable of the tag it
        // last showed.
        if (tags.get(position).isFlag()) {
            holder.tagView.setBackgroundResource(R.drawable.tag_choosed_item_bg);
        } else {
            holder.tagView
                    .setBackgroundResource(R.drawable.tag_normal_item_bg);
        }

        return convertView;
    }
}
