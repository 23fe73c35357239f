/*
 * When RegistActivity's phone field loses focus, validates the trimmed number and either toasts an
 * error or calls requestSmsCode with it and mode 0.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;

import com.zenberex.unbank.util.PasswordUtil;

class PhoneFocusListener implements View.OnFocusChangeListener {

	final RegistActivity activity;

	PhoneFocusListener(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Gaining focus does nothing.
		if (!hasFocus) {

			String phone = activity.phoneEdit.getText().toString().trim();

			if (!PasswordUtil.isPhoneNumber(phone)) {
				activity.showToast("请输入正确的手机号");
			} else {
				activity.requestSmsCode(phone, 0);
			}

		}
	}

}
