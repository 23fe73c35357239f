/*
 * Long-click listener that returns true for every press, so each long click counts as handled and
 * nothing else reacts.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.view.View.OnLongClickListener;

/** 监听长按事件 */
class ConsumeLongClickListener implements OnLongClickListener {
	final FreePaidReportShowActivity activity;
	
	ConsumeLongClickListener(FreePaidReportShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return true;
	}
}
