/*
 * Counts down the resend wait on GetBackActivity. Each tick writes the remaining whole seconds
 * into the send-code button. On finish it hides that button and restores the next button to
 * clickable with the orange background, so a new code can be asked for.
 */
package com.zenberex.unbank.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.zenberex.unbank.R;

class AuthCodeCountDownTimer extends CountDownTimer {

	final GetBackActivity activity;

	public AuthCodeCountDownTimer(GetBackActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setVisibility(View.INVISIBLE);
		activity.nextButton.setText("重新获取验证码");
		activity.nextButton.setClickable(true);
		activity.nextButton.setBackgroundResource(R.drawable.btn_orange_20pct);
	}

	@Override
	public void onTick(long millisUntilFinished) {

		// Integer division truncates, so 59400 ms remaining shows 59.
		activity.sendCodeButton.setText(
				new StringBuilder().append(millisUntilFinished / 1000)
						.append("秒后重新获取").toString());
	}

}
