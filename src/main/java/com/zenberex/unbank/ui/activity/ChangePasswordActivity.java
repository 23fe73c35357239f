/*
 * Lets a signed-in user change their password. dealLogicBeforeInitView loads AppPreferences, which
 * later supplies the stored password and user id. initView finds the three inputs and gives each
 * its own watcher. The right title button runs changePassword, which checks the inputs locally
 * before sending the request; PasswordChangeCallback handles the reply. dispatchTouchEvent watches
 * every touch, so a fast rightward swipe closes the screen like the left button.
 */
package com.zenberex.unbank.ui.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.PasswordUtil;
import com.zenberex.unbank.util.StringUtil;

/***
 * @Description:修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {

	/**
	 * nightMode is only assigned in dealLogicBeforeInitView; until then it holds Java's default
	 * false, which picks the day layout.
	 */
	@Override
	public void setContentLayout() {
		if (nightMode) {
			setContentView(R.layout.night_activity_change_password);
		} else {
			setContentView(R.layout.activity_change_password);
		}
	}

	/******
	 * 00、初始化数据
	 ******/
	AppPreferences prefs;
	private boolean nightMode;

	@Override
	public void dealLogicBeforeInitView() {
		prefs = AppPreferences.getInstance(getApplicationContext());
		nightMode = prefs.isNightTheme();
	}

	/******
	 * 02、查找控件
	 ******/
	EditText oldPasswordInput, newPasswordInput, confirmPasswordInput;

	@Override
	public void initView() {
		oldPasswordInput = (EditText) findViewById(R.id.old_password);
		oldPasswordInput.addTextChangedListener(new NewPasswordWatcher(this));
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		newPasswordInput.addTextChangedListener(new ConfirmPasswordWatcher(this));
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		confirmPasswordInput.addTextChangedListener(new ChangePasswordWatcher(this));
	}

	/****** 5、单击页面 事件 *******/
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btn_button_right:
			changePassword();
			break;
		case R.id.btn_button_left:
			exitActivity();
			break;
		}
	}

	/**
	 * Checks run in a fixed order, and the first failure shows a toast and stops. No request goes
	 * out until every check passes. Inputs are trimmed, so leading and trailing spaces are never
	 * part of a password.
	 */
	private void changePassword() {
		String oldPassword = oldPasswordInput.getText().toString().trim();
		String newPassword = newPasswordInput.getText().toString().trim();
		String confirmPassword = confirmPasswordInput.getText().toString().trim();
		if (StringUtil.isEmpty(oldPassword)) {
			showToast("旧密码不能为空");
			oldPasswordInput.requestFocus();
		} else if (!oldPassword.equals(prefs.getPassword())) {
			showToast("旧密码不正确");
			oldPasswordInput.requestFocus();
		} else if (StringUtil.isEmpty(newPassword)) {
			showToast("新密码不能为空");
			newPasswordInput.requestFocus();
		} else if (!PasswordUtil.isValid(newPassword)) {
			showToast("请设置6到16个字符的密码");
		} else if (StringUtil.isEmpty(confirmPassword)) {
			showToast("请再次输入新密码");
			newPasswordInput.requestFocus();
		} else if (!newPassword.equals(confirmPassword)) {
			showToast("两次密码不一致");
		} else {
			requestPasswordChange(prefs.getUserId(), oldPassword, newPassword);
		}
	}

	/**
	 * @param userId
	 * @param oldPassword
	 * @param newPassword
	 * @Description: 发送网络请求,修改密码
	 */
	private void requestPasswordChange(String userId, String oldPassword, String newPassword) {
		// The progress dialog is shown before the request, and the new password is also handed to
		// the callback.
		showProgressDialog();
		ServerRequest request = RequestMaker.getInstance().changePassword(userId, oldPassword, newPassword);
		getNetWorkDate(request, new PasswordChangeCallback(this, newPassword));
	}

	/******* 返回到上一页面 *******/
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		final String TAG2 = "ChangePasswordActivity";
		// A swipe is judged on each move event against the down point. The event is always passed
		// on to super, so inputs and buttons still receive their touches.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchDownX = event.getX();
			touchDownY = event.getY();
			touchDownTime = System.currentTimeMillis();
			Logger.debug(TAG2, "ACTION_DOWN");
			break;

		case MotionEvent.ACTION_MOVE:
			touchMoveX = event.getX();
			touchMoveY = event.getY();
			touchUpTime = System.currentTimeMillis();
			horizontalDistance = Math.abs(touchMoveX - touchDownX);// 水平间距
			verticalDistance = Math.abs(touchDownY - touchMoveY);// 垂直间距
			touchDuration = (touchUpTime - touchDownTime);
			Logger.debug(TAG2, "ACTION_UP");
			// Only rightward moves count, and the horizontal distance must exceed the vertical one
			// by more than 50 pixels.
			if ((touchMoveX - touchDownX) > 0 && verticalDistance + 50 < horizontalDistance) {
				Logger.debug(TAG2, "dX=" + horizontalDistance + "  v=" + Math.abs(horizontalDistance * 1000 / touchDuration) + "  dTime" + touchDuration
						+ "  startTime=" + touchDownTime + "  endTime=" + touchUpTime);
				// Speed is in pixels per second. A 200-pixel move after 150 ms gives 200*1000/150
				// ≈ 1333, which is above 1000 and over 120 pixels, so the screen exits.
				if (horizontalDistance > 120 && Math.abs(horizontalDistance * 1000 / touchDuration) > 1000) {
					Logger.debug(TAG2, "turnToBack啊");
					exitActivity();
				}
			}
			break;
		case MotionEvent.ACTION_UP:

			break;
		}
		return super.dispatchTouchEvent(event);
	}

	// 手指按下和移动时的坐标
	private float touchDownX, touchDownY, touchMoveX, touchMoveY;
	// 按下和移动的时间及其间隔
	private long touchDownTime, touchUpTime, touchDuration;
	// 滑动的水平和垂直距离
	private float horizontalDistance, verticalDistance;

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void DoWithSlidingRight() {

	}

}
