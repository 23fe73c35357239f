/*
 * Click handler that calls the activity's openRegister and then dismisses its loginDialog.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.view.View.OnClickListener;

class SortByNewClickListener implements OnClickListener {
	final DiscussListActivity activity;

	SortByNewClickListener(DiscussListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openRegister();
		activity.loginDialog.dismiss();
	}
}
