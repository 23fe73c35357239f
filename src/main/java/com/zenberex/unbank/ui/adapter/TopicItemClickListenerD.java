package com.zenberex.unbank.ui.adapter;

import android.view.View;

import com.zenberex.unbank.util.Logger;

class TopicItemClickListenerD implements View.OnClickListener {
	final PagerListViewAdapter adapter;
	private final int position;

	TopicItemClickListenerD(PagerListViewAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Looks up the clicked topic in visibleTopics by equals. Every match, not only the first, goes
	 * to showPage; an empty list does nothing.
	 */
	public void onClick(View view) {
		for (int i = 0; i < adapter.visibleTopics.size(); i++) {
			if (adapter.topics.get(this.position).equals(adapter.visibleTopics
					.get(i))) {
				Logger.log("normal里的position", String.valueOf(i));
				this.adapter.showPage(i);
			}
		}
	}
}
