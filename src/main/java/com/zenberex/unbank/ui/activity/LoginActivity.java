/*
 * Handles sign-in by phone and password. login checks both fields for text and sends a login
 * request whose callback receives both values. checkAccountExists asks the server about a typed
 * number. The other buttons open registration or password recovery (each finishing this screen),
 * toggle the agreement checkbox, or switch the password field between masked and plain text. A
 * fast rightward swipe closes the page, using the same thresholds as GetBackActivity.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.text.InputType;
import android.text.method.TextKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

public class LoginActivity extends BaseActivity {
    EditText phoneInput;

    EditText passwordInput;

    private boolean nightMode;
    AppPreferences prefs;
    private CheckBox agreeCheckBox;

    /**
     * Set true in initView; each tap on the visibility icon flips it and switches the password
     * field's input type and icon.
     */
    private boolean passwordVisible;

    private ImageView passwordToggle;

    /**
     * Does nothing for an empty or whitespace-only number; otherwise sends validatePhone with
     * AccountExistsCallback.
     */
    final void checkAccountExists() {
        String phoneText = phoneInput.getText().toString().trim();
        if (!StringUtil.isEmpty(phoneText)) {
            ServerRequest req = RequestMaker.getInstance().validatePhone(phoneText);
            getNetWorkDate(req, new AccountExistsCallback(this));
        }
    }

    /**
     * An empty phone is reported before an empty password; the progress dialog opens only once a
     * request is actually sent.
     */
    private void login() {
        String phoneText = phoneInput.getText().toString().trim();
        String passwordText = passwordInput.getText().toString().trim();
        if (StringUtil.isEmpty(phoneText)) {
            showToast("用户名不能为空");
            phoneInput.requestFocus();
        } else if (StringUtil.isEmpty(passwordText)) {
            showToast("密码不能为空");
            passwordInput.requestFocus();
        } else {
            ServerRequest req = RequestMaker.getInstance().login(phoneText, passwordText);
            showProgressDialog();
            getNetWorkDate(req, new LoginCallback(this, phoneText, passwordText));
        }
    }

    private void openGetBack() {
        Intent intent = new Intent(this, GetBackActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
        finish();
    }

    private void openRegister() {
        Intent intent = new Intent(this, RegistActivity.class);
        // Registration starts with action "regist" and user id "0".
        intent.putExtra("action", "regist");
        intent.putExtra("userId", "0");
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
    }

    private final String logTag = "LoginActivity";
    private float downX;
    private float currentX;
    private float downY;
    private float currentY;
    private long downTime;
    private long upTime;
    private long duration;
    private float deltaX;
    private float deltaY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:

            downX = event.getX();
            downY = event.getY();
            downTime = System.currentTimeMillis();
            Logger.debug(logTag, "ACTION_DOWN");
            break;

        case MotionEvent.ACTION_MOVE:
            // A fast, mostly horizontal swipe to the right closes the page
            currentX = event.getX();
            currentY = event.getY();
            upTime = System.currentTimeMillis();
            deltaX = Math.abs(currentX - downX);
            deltaY = Math.abs(downY - currentY);
            duration = upTime - downTime;
            Logger.debug(logTag, "ACTION_UP");
            // The swipe must go right, and its horizontal travel must exceed its vertical travel
            // by more than 50 pixels.
            if ((currentX - downX) > 0 && (deltaY + 50) < deltaX) {
                Logger.debug(logTag, "dX=" + deltaX + "  v=" + Math.abs(deltaX * 1000 / duration) + "  dTime" + duration
                        + "  startTime=" + downTime + "  endTime=" + upTime);
                // It must also cover over 120 pixels at more than 1000 pixels per second, e.g. 200
                // pixels in 150 ms gives about 1333 and closes the page, while 200 pixels in 250
                // ms gives 800 and does not.
                if (deltaX > 120 && Math.abs(deltaX * 1000 / duration) > 1000) {
                    Logger.debug(logTag, "turnToBack啊");
                    exitActivity();
                }
            }
            break;
        default:
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void initView() {
        phoneInput = (EditText) findViewById(R.id.et_login_account);
        passwordInput = (EditText) findViewById(R.id.et_login_password);
        agreeCheckBox = (CheckBox) findViewById(R.id.checkbox_login_agree);
        passwordToggle = (ImageView) findViewById(R.id.iv_login_visibility);
        phoneInput.setKeyListener(new LoginKeyListener(this, TextKeyListener.Capitalize.NONE, true));
        // prefs must already be set by dealLogicBeforeInitView; setText runs before the watchers
        // are added, so they do not react to the prefilled number.
        phoneInput.setText(prefs.getPhoneNumber());
        phoneInput.addTextChangedListener(new LoginPhoneWatcher(this));
        phoneInput.setOnFocusChangeListener(new LoginFocusListener(this));
        passwordInput.addTextChangedListener(new LoginPasswordWatcher(this));
        passwordVisible = true;
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.abs_back:
            exitActivity();
            break;
        case R.id.bt_login_register:
            openRegister();
            break;
        case R.id.bt_login_login:
            login();
            break;
        case R.id.tv_login_forgot_password:
            openGetBack();
            break;
        case R.id.lay_login_agreedeal:
            // Tapping the agreement row flips the checkbox, the same as tapping the box itself.
            if (agreeCheckBox.isChecked())
                agreeCheckBox.setChecked(false);
            else
                agreeCheckBox.setChecked(true);
            break;
        case R.id.iv_login_visibility:
            // While passwordVisible is true, a tap shows the text with the "on" icon and clears
            // the flag; otherwise it restores masking with the "off" icon, and both paths use the
            // night icons in night mode.
            if (passwordVisible) {
                passwordVisible = false;
                passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                if (nightMode)
                    passwordToggle.setImageResource(R.drawable.ic_password_visibility_on_night);
                else
                    passwordToggle.setImageResource(R.drawable.ic_password_visibility_on);
                // Puts the cursor after the last character once the input type has changed.
                int length = passwordInput.getEditableText().length();
                passwordInput.setSelection(length);
            } else {
                passwordVisible = true;
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                if (nightMode)
                    passwordToggle.setImageResource(R.drawable.ic_password_visibility_off_night);
                else
                    passwordToggle.setImageResource(R.drawable.ic_password_visibility_off);
                int length = passwordInput.getEditableText().length();
                passwordInput.setSelection(length);
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void DoWithSlidingRight() {

    }

    @Override
    public void dealLogicBeforeInitView() {
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        prefs = AppPreferences.getInstance(getApplicationContext());
        nightMode = prefs.isNightTheme();
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void setContentLayout() {
        if (nightMode) {
            setContentView(R.layout.activity_login_night);
        } else {
            setContentView(R.layout.activity_login);
        }
    }

}
