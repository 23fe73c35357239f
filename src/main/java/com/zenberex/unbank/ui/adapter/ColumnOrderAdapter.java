/*
 * List adapter over a mutable list of ColumnRecoder entries, each row showing its folderName, with
 * night-theme background and text colour chosen once from AppPreferences at construction. moveItem
 * reorders the shared list in place, sends an empty message 0 to the supplied Handler so its owner
 * can react, then refreshes the rows. The no-argument constructor leaves list, context and handler
 * null, so only the three-argument constructor gives a usable adapter.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.util.List;

public class ColumnOrderAdapter extends BaseAdapter {
	private Context context;
	private List<ColumnRecoder> recoders; // 栏目
	private Handler handler;
	private boolean useDarkTheme;

	public ColumnOrderAdapter() {
		super();
	}

	public ColumnOrderAdapter(Context context, List<ColumnRecoder> recoders,
			Handler handler) {
		this.context = context;
		this.recoders = recoders;
		this.handler = handler;
		useDarkTheme = AppPreferences.getInstance(this.context)
				.isNightTheme();
	}

	/*
	 * 排序方法，栏目间移
	 */
	public void moveItem(int oldPosition, int newPosition) {
		// Targets past the end are ignored; with 5 entries, newPosition 5 returns with nothing
		// changed.
		if (newPosition > recoders.size() - 1) {
			return;
		}
		// 拖动到新位置的对象
		ColumnRecoder temp = recoders.get(newPosition);
		// 拖动对象
		ColumnRecoder oldTemp = recoders.get(oldPosition);
		// Both branches remove then insert, which works in either direction: on [a,b,c,d,e],
		// moving 4 to 1 gives [a,e,b,c,d]; moving 1 to 3 first leaves [a,c,d,e], then inserts b at
		// 3 giving [a,c,d,b,e].
		if (oldPosition > newPosition) {
			// 如果拖动位置比要放置的位置大,那么只要把上面的数顺次下移,并把新位置的对象放置为拖动的对象
			recoders.remove(oldPosition);
			recoders.add(newPosition, oldTemp);
		} else {// 如果拖动位置小于要放置的序列则反之
			recoders.remove(oldPosition);
			recoders.add(newPosition, oldTemp);
		}
		// The handler is messaged before the list redraws; what message 0 triggers is decided by
		// the handler's owner.
		handler.sendEmptyMessage(0);
		notifyDataSetChanged();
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
			holder = new ColumnOrderViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listitem_columnorder, null);
			holder.textView = (TextView) convertView
					.findViewById(R.id.item_text);

			// Styling is applied only when a row is first inflated; recycled rows keep it, and the
			// flag never changes after construction, so every row matches.
			if (useDarkTheme) {
				holder.textView.setBackgroundResource(R.drawable.item_bg);
				holder.textView.setTextColor(Color.parseColor("#6a7481"));
			}

			convertView.setTag(holder);

		} else {
			holder = (ColumnOrderViewHolder) convertView.getTag();
		}
		holder.textView.setText(entity.folderName);
		return convertView;
	}

	/**
	 * One holder field is reused across getView calls rather than a local per call.
	 */
	private ColumnOrderViewHolder holder;
}
