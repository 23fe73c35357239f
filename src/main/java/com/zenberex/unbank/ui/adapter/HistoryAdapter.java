/*
 * List adapter over saved History words, each row showing the word and a delete control. The
 * delete view carries its History in its tag and shares one HistoryClickListener, which removes
 * the entry from the store and from this list, then refreshes the rows.
 */
package com.zenberex.unbank.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.History;
import com.zenberex.unbank.store.HistoryLogic;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

	private Context context;
	List<History> historyList;
	HistoryLogic store;

	public HistoryAdapter(Context context, List<History> historyList,
			HistoryLogic store) {
		this.context = context;
		this.historyList = historyList;
		this.store = store;
	}

	@Override
	public int getCount() {
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {

		return historyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.listitem_historyword, null);
			holder = new HistoryViewHolder();
			holder.textView = (TextView) view.findViewById(R.id.article_tv);
			view.setTag(holder);
		} else {
			holder = (HistoryViewHolder) view.getTag();
		}
		History his = historyList.get(position);
		holder.textView.setText(his.word);
		// The delete view is looked up on every call and its tag reset each time, so a recycled
		// row deletes the word it now shows, not the one it showed before.
		View delete = view.findViewById(R.id.delete_search_history);
		delete.setVisibility(View.VISIBLE);
		delete.setTag(his);
		delete.setOnClickListener(clickListener);

		return view;
	}

	private HistoryViewHolder holder;

	/**
	 * One listener serves every row and tells them apart only by the clicked view's tag.
	 */
	View.OnClickListener clickListener = new HistoryClickListener(this);
}
