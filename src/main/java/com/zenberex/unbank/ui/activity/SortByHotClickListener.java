/*
 * Click handler that calls the activity's openLogin and then dismisses its loginDialog.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SortByHotClickListener implements OnClickListener {
	final DiscussListActivity activity;

	SortByHotClickListener(DiscussListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openLogin();
		activity.loginDialog.dismiss();
	}
}
