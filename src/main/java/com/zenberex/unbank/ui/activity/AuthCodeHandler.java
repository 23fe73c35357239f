/*
 * Acts on message 1, which GetBackCallback posts after its check. The activity's isSending flag,
 * set by that callback, decides between requesting a code and warning that the phone is not
 * registered. The Handler is built without a looper argument, so it is bound to the thread that
 * constructs it.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zenberex.unbank.R;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.network.RequestMaker;

class AuthCodeHandler extends Handler {

	final GetBackActivity activity;

	AuthCodeHandler(GetBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (activity.isSending) {
				// The next button is disabled before the request so it cannot fire twice.
				// AuthCodeCallback's failure branch or the timer's finish enables it again.
				activity.nextButton.setClickable(false);
				activity.nextButton.setBackgroundResource(R.drawable.btn_disabled_full);
				ServerRequest request = RequestMaker.getInstance().getAuthCode(activity.phone, "1");
				activity.getNetWorkDate(request, new AuthCodeCallback(this));
			} else {
				activity.showToast("该手机号未注册！");
			}
			break;
		}
	}

}
