/*
 * When the search box gains focus it restores the saved keyword and, if there is any history,
 * swaps the results views for the history list.
 */
package com.zenberex.unbank.ui.paidreport;

import android.view.View;

import com.zenberex.unbank.util.Logger;

class SearchEditFocusListener implements View.OnFocusChangeListener {
	final SearchFragment fragment;

	SearchEditFocusListener(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			// clickCount is post-incremented inside the log string, so it counts focus gains even
			// when debug logging prints nothing.
			Logger.debug("SearchFragment", "  search_edit  " + fragment.clickCount++);
			if (fragment.savedKeyword != null) {
				fragment.searchEdit.setText(fragment.savedKeyword);
			}
			// With no history the results views stay as they are.
			if (fragment.historyItems.size() > 0) {
				fragment.emptyView.setVisibility(View.GONE);
				fragment.refreshView.setVisibility(View.GONE);
				fragment.historyList.setVisibility(View.VISIBLE);
				Logger.debug("SearchFragment", "  mHistory  " + fragment.historyItems);
				fragment.historyAdapter.notifyDataSetChanged();
				fragment.clearHistoryButton.setVisibility(View.VISIBLE);
			}
		}
	}
}
