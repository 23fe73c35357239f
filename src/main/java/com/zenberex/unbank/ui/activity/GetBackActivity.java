/*
 * Lets a user recover a password by phone number. The next button validates the phone and sends
 * validatePhone with GetBackCallback. The submit button validates the phone and the code and sends
 * getBackPassword with VerifyCodeCallback. openResetPage hands the phone to ResetActivity and
 * closes this screen, and a fast rightward swipe anywhere also closes it.
 */
package com.zenberex.unbank.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.PasswordUtil;
import com.zenberex.unbank.util.StringUtil;

public class GetBackActivity extends BaseActivity {

    private boolean nightMode;
    private AppPreferences prefs;
    private EditText codeInput;
    EditText phoneInput;
    String phone;
    TextView sendCodeButton;
    String sentCode;
    private TextView hintText;

    /**
     * Shows the progress dialog before sending, and keeps the phone with the callback alongside
     * the request.
     */
    private void requestPasswordReset(String phoneText, String codeText) {
        showProgressDialog();
        ServerRequest req = RequestMaker.getInstance().getBackPassword(phoneText, codeText);
        getNetWorkDate(req, new VerifyCodeCallback(this, phoneText));
    }

    /**
     * finish after starting ResetActivity removes this screen from the back stack, so back from
     * the reset page does not return here.
     */
    final void openResetPage(String phoneText) {
        Intent intent = new Intent(this, ResetActivity.class);
        intent.putExtra("phone", phoneText);
        startActivity(intent);
        overridePendingTransition(R.anim.in_rightleft, R.anim.out_rightleft);
        finish();
    }

    /**
     * The trimmed phone is stored in the phone field; empty input moves focus to the phone box,
     * while a badly formed number only shows a toast.
     */
    private void checkPhoneAndRequestCode() {
        phone = phoneInput.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showToast("手机号不能为空");
            phoneInput.requestFocus();
        } else if (!PasswordUtil.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
        } else {
            requestCode(phone);
        }
    }

    private void requestCode(String phoneText) {
        showProgressDialog();
        ServerRequest req = RequestMaker.getInstance().validatePhone(phoneText);
        getNetWorkDate(req, new GetBackCallback(this));
    }

    /**
     * Checks run in order (empty phone, empty code, then phone format), so only the first failing
     * check shows a toast per tap.
     */
    private void submitCode() {
        String phoneText = phoneInput.getText().toString().trim();
        String codeText = codeInput.getText().toString().trim();
        if (StringUtil.isEmpty(phoneText)) {
            showToast("手机号不能为空");
            phoneInput.requestFocus();
        } else if (StringUtil.isEmpty(codeText)) {
            showToast("验证码未填写");
            codeInput.requestFocus();
        } else if (!PasswordUtil.isValidPhone(phoneText)) {
            showToast("请输入正确的手机号");
        } else {
            requestPasswordReset(phoneText, codeText);
        }
    }

    private final String logTag = "GetBackActivity";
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
                // It must also cover over 120 pixels at more than 1000 pixels per second: 200
                // pixels in 150 ms gives about 1333 and closes the page, while the same 200 pixels
                // over 250 ms gives 800 and does not.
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
        phoneInput = (EditText) findViewById(R.id.et_getback_phone);
        codeInput = (EditText) findViewById(R.id.et_getback_code);
        hintText = (TextView) findViewById(R.id.tv_getback_hint);
        sendCodeButton = (TextView) findViewById(R.id.tv_getback_sendcode);
        nextButton = (TextView) findViewById(R.id.bt_getback_next);

        // Phone keypad input for the number field.
        phoneInput.setInputType(InputType.TYPE_CLASS_PHONE);

        phoneInput.addTextChangedListener(new GetBackTextWatcher(this));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
        case R.id.abs_back:
            exitActivity();
            break;
        case R.id.bt_getback_next:
            checkPhoneAndRequestCode();
            break;
        case R.id.bt_getback_submit:
            submitCode();
            break;
        default:
            break;
        }
    }

    @Override
    public void dealLogicAfterInitView() {
        AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
        // Prefills the phone box with the saved number once the views exist; setText here also
        // fires the text watcher added in initView.
        phoneInput.setText(prefs.getPhoneNumber());
    }

    @Override
    public void dealLogicBeforeInitView() {
        prefs = AppPreferences.getInstance(getApplicationContext());

        // Read here because setContentLayout picks the night or day layout from it.
        nightMode = prefs.isNightTheme();
    }

    @Override
    public void setContentLayout() {
        if (nightMode) {
            setContentView(R.layout.activity_getback_night);
        } else {
            setContentView(R.layout.activity_getback);
        }
    }

    @Override
    public void DoWithSlidingRight() {
        
    }

    boolean isSending;

    TextView nextButton;

    Handler handler = new AuthCodeHandler(this);
}
