/*
 * Exercises the logged-in user's account screens with Robolectric against the backend replacement
 * that the base class's call helper reaches. Each test except the binding one logs the demo user
 * in, opens the activity and clicks its views. It then checks the result in three places: toasts,
 * the stored preferences, and a fresh server request. Replies arrive asynchronously, so outcomes
 * are awaited with waitFor instead of being asserted straight after a click. The demo password is
 * 123456 until the password test changes it.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;

import org.junit.Test;

/** The logged-in user's screens: password, nickname, avatar, log out and bound accounts. */
public class MyAccountsTest extends BackendTestBase {

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		loginDemoUser();
		ChangePasswordActivity change = open(ChangePasswordActivity.class, null);
		change.oldPasswordInput.setText("wrong1");
		change.newPasswordInput.setText("abcdef");
		change.confirmPasswordInput.setText("abcdef");
		change.findViewById(R.id.btn_button_right).performClick();
		// A wrong old password must be refused with a toast and must leave the stored password
		// untouched.
		waitFor(() -> toasts().contains("旧密码不正确"));
		assertEquals("123456", prefs.getPassword());

		// Only the old password is corrected here; the new and confirm fields still hold "abcdef"
		// from the first attempt.
		change.oldPasswordInput.setText("123456");
		change.findViewById(R.id.btn_button_right).performClick();
		waitFor(change::isFinishing);
		assertEquals("abcdef", prefs.getPassword());
		// A server log-in with the new password shows that the change reached the backend and not
		// only the preferences.
		assertTrue(call("/login", "phone=" + DEMO_PHONE + "&password=abcdef").getBooleanValue("success"));
	}

	/**
	 * Tapping the name switches the screen into edit mode, and the edit button sends the request.
	 * Callers wait for the outcome because the server answers later.
	 */
	private void rename(MyAccountsActivity accounts, String nickname) {
		accounts.nameView.performClick();
		accounts.nicknameEdit.setText(nickname);
		accounts.editButton.performClick();
	}

	@Test
	public void changeNicknameButNotToATakenOne() throws Exception {
		// Registers a second account first, so the nickname tried below is already held by another
		// user.
		String code = call("/user/code", "phone=13900000003&ctype=0").getString("code");
		call("/register", "phone=13900000003&password=abc123&activation=" + code);
		loginDemoUser();
		MyAccountsActivity accounts = open(MyAccountsActivity.class, null);
		rename(accounts, "用户0003");
		waitFor(() -> toasts().contains("昵称已被使用"));
		// A refused rename restores the old label and makes the name view visible again.
		assertEquals("示例用户", accounts.nameView.getText().toString());
		assertEquals(View.VISIBLE, accounts.nameView.getVisibility());

		rename(accounts, "新昵称");
		// The preferences and the label update separately once the reply arrives, so each one is
		// awaited.
		waitFor(() -> "新昵称".equals(prefs.getName()));
		waitFor(() -> "新昵称".equals(accounts.nameView.getText().toString()));
	}

	/** Nicknames: up to 24 characters, a Chinese one counting two; letters, digits, _ and Chinese only. */
	@Test
	public void nicknameRules() throws Exception {
		loginDemoUser();
		MyAccountsActivity accounts = open(MyAccountsActivity.class, null);
		accounts.nameView.performClick();
		// Thirteen Chinese characters count 26, which is over the 24 limit, so the input is cut to
		// twelve characters (24).
		accounts.nicknameEdit.setText("一二三四五六七八九十一二三");
		assertEquals("一二三四五六七八九十一二", accounts.nicknameEdit.getText().toString());
		// The space and the "!" are dropped, while letters, digits, the underscore and Chinese
		// characters stay.
		accounts.nicknameEdit.setText("user_1 用户!");
		assertEquals("user_1用户", accounts.nicknameEdit.getText().toString());
	}

	@Test
	public void avatarFromTheGalleryIsUploaded() throws Exception {
		loginDemoUser();
		MyAccountsActivity accounts = open(MyAccountsActivity.class, null);
		accounts.findViewById(R.id.btn_photo).performClick();
		// The photo button must start a pick intent. Returning a content URI for it must in turn
		// start a crop intent.
		Intent pick = shadowOf(accounts).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(accounts).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = shadowOf(accounts).getNextStartedActivity();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
		// The crop result carries a 60×60 bitmap in the "data" extra, and its arrival triggers the
		// upload.
		shadowOf(accounts).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor(() -> {
			try {
				// A log-in reply that carries a userAvatar shows that the upload reached the
				// server.
				return call("/login", "phone=" + DEMO_PHONE + "&password=123456").getString("userAvatar") != null;
			} catch (Exception e) {
				// The lambda cannot throw checked exceptions, so a failure is rethrown as an
				// AssertionError.
				throw new AssertionError(e);
			}
		});
	}

	@Test
	public void logOutAfterConfirmingClearsTheStoredUser() throws Exception {
		loginDemoUser();
		MyAccountsActivity accounts = open(MyAccountsActivity.class, null);
		accounts.findViewById(R.id.logout_btn).performClick();
		// Cancelling only closes the dialog, and the user stays logged in.
		accounts.confirmDialog.findViewById(R.id.dialog_btn_action_cancel).performClick();
		assertFalse(accounts.confirmDialog.isShowing());
		assertTrue(app.isLogin());

		accounts.findViewById(R.id.logout_btn).performClick();
		accounts.confirmDialog.findViewById(R.id.dialog_btn_action).performClick();
		assertFalse(app.isLogin());
		// Confirming resets the stored user id to "0" and the password to empty, then closes the
		// screen.
		assertEquals("0", prefs.getUserId());
		assertEquals("", prefs.getPassword());
		assertTrue(accounts.isFinishing());
	}

	@Test
	public void bindAndUnbindAnAccount() throws Exception {
		// Runs without a log-in, and the list offers exactly one platform.
		AuthPage page = open(AuthPage.class, null);
		ListView list = (ListView) page.findViewById(R.id.lv_auth);
		assertEquals(1, page.listAdapter.getCount());
		Platform platform = page.listAdapter.getPlatform(0);
		View row = page.listAdapter.getView(0, null, list);
		// The first click authorizes the platform asynchronously. A freshly built row view then
		// shows the checked state.
		page.listAdapter.onItemClick(list, row, 0, 0);
		waitFor(platform::isValid);
		CheckedTextView label = (CheckedTextView) page.listAdapter.getView(0, null, list).findViewById(R.id.ctbTxt);
		assertTrue(label.isChecked());

		// The second click unbinds at once, with no wait, and it updates the same row view.
		page.listAdapter.onItemClick(list, row, 0, 0);
		assertFalse(platform.isValid());
		assertFalse(((CheckedTextView) row.findViewById(R.id.ctbTxt)).isChecked());
	}
}
