package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for PushDetailActivity that returns false for every event, so the touch is never
 * consumed and the view's normal handling still runs.
 */
class PushDetailTouchListener implements View.OnTouchListener {

	final PushDetailActivity activity;

	PushDetailTouchListener(PushDetailActivity activity) {
		this.activity = activity;

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		return false;
	}
}
