/*
 * Shows PDF outline entries as rows indented by level, each with a collapsed or expanded icon and
 * a check box. Rows are reused through a PdfOutlineViewHolder in the view's tag. Each bind
 * attaches a PdfOutlineCheckListener that writes the box state back into the PDFOutlineElement in
 * the shared outlines list. The two icons are decoded once in the constructor and shared by all
 * rows.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PDFOutlineElement;

import java.util.List;

/**
 * @discription PDF列表的adapter
 */
public class PdfOutlineAdapter extends BaseAdapter {

	private LayoutInflater inflater;
    /**
     * Package-private so PdfOutlineCheckListener can reach the elements. It is the list the caller
     * passed in, and selection changes are written into its elements.
     */
    List<PDFOutlineElement> outlines = null;
    private PdfOutlineViewHolder holder;

    private Bitmap collapsedIcon;
    private Bitmap expandedIcon;

    /**
     * objects is a raw list assigned to a typed field, so it must hold only PDFOutlineElement or
     * the element calls in getView fail with a cast error.
     */
    public PdfOutlineAdapter(final Context context, final int textViewResourceId,
    		final List objects) {
    	inflater = LayoutInflater.from(context);
    	this.outlines = objects;
    	
    	collapsedIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.outline_collapsed_icon);
        expandedIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.outline_expanded_icon);
    }

    @Override
    public int getCount() {
        return outlines.size();
    }

    @Override
    public Object getItem(final int position) {
        // Returns the position itself, not the outline element.
        return position;
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.list_item, null);

            holder = new PdfOutlineViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.bookmark_title);
			holder.iconView = (ImageView) convertView.findViewById(R.id.bookmark_image);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.bookmark_checkbox);

            convertView.setTag(holder);
        } else {
        	holder = (PdfOutlineViewHolder) convertView.getTag();
        }

        final int level = outlines.get(position).getLevel();
        // Left padding grows by 25 px per level: level 0 gives 25 and level 2 gives 75. Top and
        // bottom keep the view's own padding.
        holder.iconView.setPadding(25 * (level + 1), holder.iconView.getPaddingTop(), 0, holder.iconView.getPaddingBottom());
        holder.titleView.setText(outlines.get(position).getOutlineTitle());

        // Only a parent that is not expanded shows the collapsed icon. Expanded parents and leaves
        // both show the expanded icon, and the three tests cover every case, so a recycled row
        // never keeps its old icon.
        if ((outlines.get(position).isMhasChild())
                && (!outlines.get(position).isExpanded())) {
        	holder.iconView.setImageBitmap(collapsedIcon);
        }

        else if ((outlines.get(position).isMhasChild())
                && (outlines.get(position).isExpanded())) {
        	holder.iconView.setImageBitmap(expandedIcon);
        }
        
        else if (!outlines.get(position).isMhasChild()) {
        	holder.iconView.setImageBitmap(expandedIcon);
        }
        
        // The listener is replaced before setChecked runs. The change fired by setChecked on a
        // recycled box therefore writes this row's own value into this row's element, not into the
        // element the view showed before.
        holder.checkBox.setOnCheckedChangeListener(new PdfOutlineCheckListener(this, position));
        holder.checkBox.setChecked(outlines.get(position).isSelected());

        return convertView;
    }
    
}
