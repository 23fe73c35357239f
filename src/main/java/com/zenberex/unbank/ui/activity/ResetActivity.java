/*
 * Lets the user set a new password for the phone number passed in the intent. submitReset checks
 * input in a fixed order (empty, valid, matching), and each failure stops with a toast. Only when
 * all checks pass and a phone is present is the reset request sent, with ResetResponseCallback
 * given the password.
 */
package com.zenberex.unbank.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.util.PasswordUtil;
import com.zenberex.unbank.util.StringUtil;

public class ResetActivity extends BaseActivity {

	EditText passwordInput;
	EditText confirmInput;

	AppPreferences prefs;
	String phone;
	
    private boolean isLoggedIn;

	/**
	 * Both fields are trimmed first, so surrounding spaces are neither checked nor sent; for
	 * example "abc123 " and "abc123" count as equal.
	 */
	private void submitReset() {
		String password = passwordInput.getText().toString().trim();
		String confirmPassword = confirmInput.getText().toString().trim();
		if(StringUtil.isEmpty(password)) {
			showToast("密码不能为空");
			passwordInput.requestFocus();
		} else {
			if(PasswordUtil.isValid(password)) {
				if(PasswordUtil.isSame(password, confirmPassword)) {
					showProgressDialog();
					if(phone == null) {
						showToast("手机号为空");
					} else {
						getNetWorkDate(RequestMaker.getInstance().resetPassword(phone, password), new ResetResponseCallback(this, password));
					}
				} else {
					showToast("两次密码不一致");					
				}
			} else {
				showToast("请输入6到16个字符的密码");
				passwordInput.requestFocus();
			}			
		}
	}

	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void dealLogicBeforeInitView() {
        prefs = AppPreferences.getInstance(this.getApplicationContext());
        phone = this.getIntent().getStringExtra("phone");
        // setContentLayout reads this flag to choose the night or day layout, so it must be set
        // before the layout is chosen.
        isLoggedIn = prefs.isNightTheme();
	}

	@Override
	public void initView() {
		passwordInput = (EditText) findViewById(R.id.reset_password);
		passwordInput.addTextChangedListener(new PhoneInputWatcher(this));
		confirmInput = (EditText) findViewById(R.id.reset_confirm);
		confirmInput.addTextChangedListener(new PasswordInputWatcher(this));
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitActivity();
			break;
		case R.id.next_step3:
			submitReset();
			break;
		default:
			break;
		}
	}

	@Override
	public void setContentLayout() {
        if (isLoggedIn) {
            this.setContentView(R.layout.activity_reset_night);
        } else {
            this.setContentView(R.layout.activity_reset_day);
        }
	}

}
