/*
 * Watches the search box: it shows the clear button while text is present and shows the history
 * list only when the text exactly equals a saved history word. With empty text the history list is
 * shown and the clear button hidden.
 */
package com.zenberex.unbank.ui.paidreport;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
	final SearchFragment fragment;

	SearchTextWatcher(SearchFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (fragment.searchEdit.getText().toString() != null & fragment.searchEdit.getText().toString().length() > 0) {
			fragment.clearButton.setVisibility(View.VISIBLE);
			// The loop breaks on the first exact match. Otherwise each mismatch sets the flag to
			// false.
			for (int i = 0; i < fragment.historyItems.size(); i++) {
				if (fragment.searchEdit.getText().toString().equals(
						fragment.historyItems.get(i).word)) {
					fragment.matchesHistory = true;
					break;
				} else {
					fragment.matchesHistory = false;
				}
			}
			// If historyItems is empty the loop never runs, so matchesHistory keeps whatever value
			// it held from before.
			if (fragment.matchesHistory) {
				fragment.historyList.setVisibility(View.VISIBLE);
			} else {
				fragment.historyList.setVisibility(View.GONE);
			}
		} else {
			fragment.clearButton.setVisibility(View.GONE);
			fragment.historyList.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
