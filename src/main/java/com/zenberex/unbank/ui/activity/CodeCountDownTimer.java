/*
 * Runs the resend countdown on the registration screen. Each tick writes the remaining whole
 * seconds into agreementLink. When the countdown finishes, that view is hidden and sendCodeButton
 * gets its resend text, becomes clickable again and takes back its drawable.
 */
package com.zenberex.unbank.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.zenberex.unbank.R;

class CodeCountDownTimer extends CountDownTimer {
    private final RegistActivity activity;

    public CodeCountDownTimer(RegistActivity activity, long miliSeconds, long intervals) {
        super(miliSeconds, intervals);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.agreementLink.setVisibility(View.INVISIBLE);
        activity.sendCodeButton.setText("重新获取激活码");
        activity.sendCodeButton.setClickable(true);
        activity.sendCodeButton.setBackgroundResource(R.drawable.btn_authcode);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates the remaining time, so 59999 ms left shows as 59.
        activity.agreementLink.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }
}
