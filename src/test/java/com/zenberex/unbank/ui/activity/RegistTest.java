/*
 * Drives the registration screen through Robolectric against the backend replacement. The helpers
 * type a phone number and password, ask for the SMS code, wait until the screen holds it in
 * verifyCode, and submit either that code or one chosen to differ from it. An intent with action
 * "regist" gives the register path, and an empty intent gives the phone check used by the login
 * dialogs. Both paths end by starting MyAccountsActivity with the user logged in.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;

import java.time.Duration;

import org.junit.Test;

/** Registration: the SMS code, its countdown, the register request and the log-in after it. */
public class RegistTest extends BackendTestBase {

	/** Types phone and password and asks for the code, as the screen's send button does. */
	private RegistActivity codeSent(Intent intent, String phone) throws Exception {
		RegistActivity regist = open(RegistActivity.class, intent);
		regist.phoneEdit.setText(phone);
		regist.passwordEdit.setText("abc123");
		regist.findViewById(R.id.getCodeButton).performClick();
		// The screen stores the issued code in verifyCode, so the wait ends only after the server
		// has answered the request.
		waitFor(() -> regist.verifyCode != null);
		return regist;
	}

	private void submit(RegistActivity regist, String code) {
		((EditText) regist.findViewById(R.id.editTextCode)).setText(code);
		regist.findViewById(R.id.checkButton).performClick();
	}

	private Intent fromLogin() {
		// These extras match an entry from the login screen and select the register path. Without
		// the action the screen checks the phone number instead.
		return new Intent().putExtra("action", "regist").putExtra("userId", "0");
	}

	@Test
	public void registerWithTheIssuedCodeThenLoggedIn() throws Exception {
		RegistActivity regist = codeSent(fromLogin(), "13900000001");
		assertEquals("激活码已发送", regist.sendCodeButton.getText().toString());
		// Idling the main looper for 60 s runs the countdown to its end, which switches the button
		// to its resend label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新获取激活码", regist.sendCodeButton.getText().toString());

		submit(regist, regist.verifyCode);
		waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
		Intent next = shadowOf(regist).getNextStartedActivity();
		assertEquals(MyAccountsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("regist", next.getStringExtra("action"));
		assertTrue(app.isLogin());
		assertEquals("13900000001", prefs.getPhoneNumber());
		// The new account gets a default nickname built from the last four digits of the phone
		// number.
		assertEquals("用户0001", prefs.getName());

		// the password just chosen is the old one of a password change
		ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
		change.oldPasswordInput.setText("abc123");
		change.newPasswordInput.setText("abcdef");
		change.confirmPasswordInput.setText("abcdef");
		change.findViewById(R.id.btn_button_right).performClick();
		waitFor(change::isFinishing);
	}

	@Test
	public void aWrongCodeIsRefused() throws Exception {
		RegistActivity regist = codeSent(fromLogin(), "13900000001");
		// Submits any code other than the issued one: 000000, or 111111 if the issued code happens
		// to be 000000.
		submit(regist, "000000".equals(regist.verifyCode) ? "111111" : "000000");
		waitFor(() -> toasts().contains("验证码错误"));
		assertFalse(app.isLogin());
		// A refused code leaves the user logged out and starts no activity.
		assertNull(shadowOf(regist).getNextStartedActivity());
	}

	/** The login dialogs open the screen without an action: the code is checked on the phone. */
	@Test
	public void phoneCheckFromOtherEntries() throws Exception {
		RegistActivity regist = codeSent(new Intent(), "13900000002");
		submit(regist, "000000".equals(regist.verifyCode) ? "111111" : "000000");
		// The phone-check path reports a wrong code with a different toast from the register path.
		waitFor(() -> toasts().contains("激活码不正确"));

		submit(regist, regist.verifyCode);
		waitFor(() -> shadowOf(regist).peekNextStartedActivity() != null);
		assertEquals(MyAccountsActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
		assertTrue(app.isLogin());
		assertEquals("13900000002", prefs.getPhoneNumber());
	}

	/** The phone rule when leaving the field and the password rule on register; both fields keep letters and digits only. */
	@Test
	public void phoneAndPasswordRules() throws Exception {
		RegistActivity regist = open(RegistActivity.class, fromLogin());
		regist.phoneEdit.setText("138 0000-000");
		// The space and the dash are stripped, which leaves 10 digits: too short for a valid phone
		// number.
		assertEquals("1380000000", regist.phoneEdit.getText().toString());
		// Moving focus from the phone field to the password field is what triggers the phone
		// check.
		regist.phoneEdit.requestFocus();
		regist.passwordEdit.requestFocus();
		waitFor(() -> toasts().contains("请输入正确的手机号"));

		regist.phoneEdit.setText("13900000001");
		regist.passwordEdit.setText("12 345");
		// "12 345" becomes the 5-character "12345", which is below the 6 minimum. The submit is
		// therefore refused on the password rule before any code check.
		assertEquals("12345", regist.passwordEdit.getText().toString());
		submit(regist, "042137");
		waitFor(() -> toasts().contains("请设置6到16个字符的密码"));
	}

	@Test
	public void aRegisteredPhoneGetsNoCode() throws Exception {
		RegistActivity regist = open(RegistActivity.class, fromLogin());
		regist.phoneEdit.setText(DEMO_PHONE);
		regist.passwordEdit.setText("abc123");
		regist.findViewById(R.id.getCodeButton).performClick();
		waitFor(() -> toasts().contains("该手机号码已注册"));
		// Idling for one more second lets any late reply arrive before the test asserts that no
		// code was stored.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertNull(regist.verifyCode);
	}

	@Test
	public void agreementPageLoadsFromTheServer() throws Exception {
		RegistActivity regist = open(RegistActivity.class, fromLogin());
		regist.findViewById(R.id.textViewAgreement).performClick();
		Intent intent = shadowOf(regist).getNextStartedActivity();
		AgreementActivity agreement = open(AgreementActivity.class, intent);
		WebView page = (WebView) agreement.findViewById(R.id.agreement_webView);
		// The agreement page URL is the configured server address plus /agreement.jsp.
		assertEquals(app.getAppInfo().serverAddress + "/agreement.jsp", shadowOf(page).getLastLoadedUrl());
	}
}
