/*
 * Re-runs a search from a tapped history entry: it copies the word into the search box, hides the
 * history UI and the keyboard, and fetches page 1.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment fragment;

	HistoryItemClickListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list is cleared before the request so old results are gone while the new page loads.
		fragment.articleList.clear();
		fragment.keyword = fragment.historyItems.get(position).word;
		fragment.searchEdit.setText(fragment.keyword);
		fragment.historyList.setVisibility(View.GONE);
		fragment.hideKeyboard(fragment.getActivity());
		fragment.clearHistoryButton.setVisibility(View.GONE);
		// Always restarts at page 1, with mode 0 and "1", the same call a pull-refresh makes.
		fragment.pageIndex = 1;
		fragment.getData(fragment.keyword, fragment.pageIndex, 0,
				fragment.categoryId, "1");
	}
}
