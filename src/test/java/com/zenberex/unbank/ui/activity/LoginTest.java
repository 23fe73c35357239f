/*
 * Drives LoginActivity, GetBackActivity and ResetActivity through their inputs and buttons against
 * the backend, and checks the login state in app and prefs. The recovery test runs the screens in
 * order: the Intent that GetBack starts is handed to Reset. It then logs out and logs in with the
 * new password, which shows the server stored it.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;

import org.junit.Test;

/** Log in, the unknown-phone check, and recovering a password through GetBack and Reset. */
public class LoginTest extends BackendTestBase {

	/**
	 * Returns right after the click without waiting, so callers wait on finishing or on a toast.
	 */
	private LoginActivity logIn(String phone, String password) {
		LoginActivity login = open(LoginActivity.class, null);
		login.phoneInput.setText(phone);
		login.passwordInput.setText(password);
		login.findViewById(R.id.bt_login_login).performClick();
		return login;
	}

	@Test
	public void logInStoresTheUser() throws Exception {
		LoginActivity login = logIn(DEMO_PHONE, "123456");
		// A successful login finishes the screen. The stored id, name and password follow, and the
		// banned flag is left off.
		waitFor(login::isFinishing);
		assertTrue(app.isLogin());
		assertEquals("1", prefs.getUserId());
		assertEquals("示例用户", prefs.getName());
		assertEquals("123456", prefs.getPassword());
		assertFalse(prefs.isBannedToPost());
	}

	@Test
	public void aWrongPasswordIsRefused() throws Exception {
		LoginActivity login = logIn(DEMO_PHONE, "654321");
		waitFor(() -> toasts().contains("密码错误"));
		assertFalse(app.isLogin());
		// A refused login keeps the screen open and the app logged out.
		assertFalse(login.isFinishing());
	}

	@Test
	public void anUnknownPhoneIsToldWhenLeavingTheField() throws Exception {
		LoginActivity login = open(LoginActivity.class, null);
		login.phoneInput.setText("13900000009");
		login.phoneInput.requestFocus();
		// Moving focus from the phone field to the password field is what starts the account
		// lookup.
		login.passwordInput.requestFocus();
		waitFor(() -> toasts().contains("该帐号不存在"));
	}

	@Test
	public void recoverAndResetThenLogInWithTheNewPassword() throws Exception {
		GetBackActivity getBack = open(GetBackActivity.class, null);
		getBack.phoneInput.setText(DEMO_PHONE);
		getBack.findViewById(R.id.bt_getback_next).performClick();
		// AuthCodeCallback keeps the code that the server sent in sentCode
		waitFor(() -> getBack.sentCode != null);
		((EditText) getBack.findViewById(R.id.et_getback_code)).setText(getBack.sentCode);
		// Submitting the code sent by the server leads to ResetActivity with the phone as an
		// extra.
		getBack.findViewById(R.id.bt_getback_submit).performClick();
		waitFor(() -> shadowOf(getBack).peekNextStartedActivity() != null);
		Intent resetIntent = shadowOf(getBack).getNextStartedActivity();
		assertEquals(DEMO_PHONE, resetIntent.getStringExtra("phone"));

		ResetActivity reset = open(ResetActivity.class, resetIntent);
		reset.passwordInput.setText("newpass1");
		reset.confirmInput.setText("newpass1");
		reset.findViewById(R.id.next_step3).performClick();
		// Reset logs the user in and saves the new password.
		waitFor(reset::isFinishing);
		assertTrue(app.isLogin());
		assertEquals("newpass1", prefs.getPassword());

		SoftApplication.logout();
		// After logout, logging in with the new password succeeds.
		waitFor(logIn(DEMO_PHONE, "newpass1")::isFinishing);
		assertTrue(app.isLogin());
	}
}
