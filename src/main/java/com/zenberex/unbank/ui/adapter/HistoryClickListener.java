/*
 * Deletes the History entry tagged on the clicked delete view, first from the store and then from
 * the adapter's list.
 */
package com.zenberex.unbank.ui.adapter;

import android.view.View;

import com.zenberex.unbank.bean.entity.History;
import com.zenberex.unbank.util.Logger;

import java.io.IOException;

class HistoryClickListener implements View.OnClickListener {
	final HistoryAdapter adapter;

	HistoryClickListener(HistoryAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Logger.debug("WordAdapter", "onClick");

		History word = (History) v.getTag();
		// If store.remove throws IOException, the list removal and refresh are skipped, so the row
		// stays on screen.
		try {
			adapter.store.remove(word);
			adapter.historyList.remove(word);
			adapter.notifyDataSetChanged();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
