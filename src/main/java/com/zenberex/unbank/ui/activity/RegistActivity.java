/*
 * Runs phone registration and phone verification on one screen, chosen by the action extra.
 * "regist" means registering with phone, password and SMS code; any other action goes through code
 * verification instead. dealLogicBeforeInitView reads the action, userId and pwd extras and the
 * theme, setContentLayout picks the matching layout, initView finds the fields and attaches focus
 * and text watchers, and dealLogicAfterInitView adapts the screen to the action. Clicks request an
 * SMS code, submit, open the agreement, toggle password visibility or return to login. Each
 * request goes through getNetWorkDate with a callback holding this activity, and checkCode will
 * not submit until verifyCode is set.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.PasswordUtil;
import com.zenberex.unbank.util.StringUtil;

/***************************************************************
 * 用户注册及手机验证的Activity
 **************************************************************/
@SuppressLint("SimpleDateFormat")
public class RegistActivity extends BaseActivity {

    AppPreferences prefs;
    // 界面是否是黑夜模式
    private boolean isNightMode;
    private TextView titleView;
    // 管理手机验证的提示
    private TextView verifyHint;
    // 管理号码的编辑区域
    EditText phoneEdit;
    EditText passwordEdit;
    // 控制验证码的编辑区域
    private EditText codeEdit;
    // 管理提示错误的区域
    private TextView errorHint;
    // 管理用户协议的文本框
    TextView agreementLink;
    // 管理发送验证码的按钮
    TextView sendCodeButton;

    private CheckBox agreeCheckBox;
    // 注册按钮
    private TextView submitButton;
    /**
     * Holds the action extra: "regist" selects registration, "check" also retitles the screen and
     * hides the password box, and any other value, including none, uses the verification path.
     */
    private String action;
    /**
     * Starts true in initView; while it is true, tapping the eye reveals the password.
     */
    private boolean passwordVisible;
    /**
     * 服务器返回的真实验证码
     **/
    String verifyCode;
    /**
     * 从上一个界面传过来的
     **/
    private String userId;
    /**
     * 从上一个界面传过来的
     **/
    String pwd;
    private ImageView eyeIcon;

    /**
     * 手机号
     **/
    String phone;
    /**
     * 发送状态的标识
     **/
    boolean isCodeSent;
    /**
     * 接下来你将做什么
     **/
    String pendingAction;
    /**
     * 密码
     **/
    String password;
    Handler handler = new RegistHandler(this);

    /**
     * 向服务器请求短信验证码
     **/
    void requestSmsCode(String phoneNumber, int type) {
        // 提示下面正在验证
        showProgressDialog();
        // The type value does not go into the request; only PhoneCheckCallback receives it.
        ServerRequest newsReq = RequestMaker.getInstance().validatePhone(
                phoneNumber);
        // 根据上面的处理方法和有成功成功无回掉函数 请求网络，获取网络内容
        getNetWorkDate(newsReq, new PhoneCheckCallback(this, type));
    }

    /**************************************************************
     * 登录
     **************************************************************/
    void login(String userName, String password) {
        // 根据用户名和密码 生成登录需要的接口
        ServerRequest newsReq = RequestMaker.getInstance().login(userName,
                password);
        // 提示下面正在登陆
        showProgressDialog();
        // 根据上面的处理方法和有成功成功无回掉函数 请求网络，获取网络内容
        getNetWorkDate(newsReq, new LoginResponseCallback(this, userName, password));
    }

    /***************************************************
     * 方法名：register
     ****************************************************/
    private void register() {
        // Checks stop at the first failure, in this order: agreement ticked, phone, password and
        // code not empty, phone format, then password format; the empty checks also move focus to
        // the offending field. For example, an empty phone with a filled password only shows the
        // phone toast.
        if (!agreeCheckBox.isChecked()) {
            showToast("未同意《用户服务协议》");
            return;
        }
        // This local phone hides the phone field, which stays untouched, while password is stored
        // in its field for later use.
        String phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showToast("手机号不能为空");
            phoneEdit.requestFocus();
        } else if (StringUtil.isEmpty(password)) {
            showToast("密码不能为空");
            passwordEdit.requestFocus();
        } else if (StringUtil.isEmpty(code)) {
            showToast("激活码未填写");
            codeEdit.requestFocus();
        } else if (!PasswordUtil.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
        } else if (!PasswordUtil.isValidPassword(password)) {
            showToast("请设置6到16个字符的密码");
            passwordEdit.requestFocus();
        } else {
            // Two requests go out: verifyMobile sends its own phone validation, then the register
            // request with userId from the Intent and the typed phone, password and code; the
            // phone is also handed to RegistCallback.
            verifyMobile();
            // 提示下面正在注册
            showProgressDialog();
            // 根据终端发送过来的用户Id pw 生产注册需要的接口
            ServerRequest newsReq = RequestMaker.getInstance().register(userId,
                    phone, password, code);
            // 根据上面的处理方法和有成功成功无回掉函数 请求网络，获取网络内容
            getNetWorkDate(newsReq, new RegistCallback(this, phone));
        }

    }

    /**************************************************************
     * 方法名：sendCode 在 onClickEvent方法中被调用
     **************************************************************/
    private void sendCodeForType(String type) {
        // pendingAction is recorded before validation, so it is set even when the phone format
        // check fails. The SMS request is always sent with type 1, whatever type is given here.
        final String phone = phoneEdit.getText().toString().trim();
        pendingAction = type;
        // 注册页面发送验证码，则只是验证手机号是否正确
        if (!PasswordUtil.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
        } else {
            // 正确的话则开始真正的验证手机号
            requestSmsCode(phone, 1);
        }
    }

    /**************************************************************
     * 方法名：checkCode 在 onClickEvent方法中被调用
     **************************************************************/
    private void checkCode() {
        // Unlike register(), this path compares the typed code with verifyCode locally before
        // sending anything; while verifyCode is still null it only reports failure.
        if (!agreeCheckBox.isChecked()) {
            showToast("未同意《用户服务协议》");
            return;
        }
        final String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        // code and checkCode hold the same trimmed text: code feeds the empty check, checkCode the
        // match and the request.
        String checkCode = codeEdit.getText().toString().trim();
        if (StringUtil.isEmpty(phone)) {
            showToast("手机号不能为空");
            phoneEdit.requestFocus();
        } else if (!PasswordUtil.isValidPhone(phone)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.isEmpty(code)) {
            showToast("激活码未填写");
            codeEdit.requestFocus();
        } else if (null != verifyCode) {
            if (!PasswordUtil.matchesCode(verifyCode, checkCode)) {
                showToast("激活码不正确");
            } else {
                verifyMobile();
                // 提示下面正在注册
                showProgressDialog();
                // pwd comes from the Intent; without it the password field is used, which in this
                // class only register() assigns.
                if (pwd == null) pwd = password; // 没有传入密码时用获取验证码时填写的密码
                // 根据终端发送过来的用户Id pw 生产注册需要的接口
                ServerRequest newsReq = RequestMaker.getInstance().register(
                        userId, phone, pwd, checkCode);
                // 根据上面的处理方法和有成功成功无回掉函数 请求网络，获取网络内容
                getNetWorkDate(newsReq, new CheckRegisteredCallback(this,
                        phone));
            }
        } else {
            showToast("从服务端获取验证码失败");
        }
    }

    /***************************************************
     * 方法名：verifyMobile
     ****************************************************/
    private void verifyMobile() {
        // Reads the phone from the field again and sends a validation request whose result goes to
        // RegistResponseCallback; no progress dialog is shown for it.
        String phone = phoneEdit.getText().toString().trim();
        ServerRequest newsReq = RequestMaker.getInstance().validatePhone(phone);
        // 根据上面的处理方法和有成功成功无回掉函数 请求网络，获取网络内容
        getNetWorkDate(newsReq, new RegistResponseCallback(this));
    }

    /*****************************************************
     * 方法名：toLogin
     ****************************************************/
    private void goToLogin() {
        // 跳转到LoginActivity
        startActivity(new Intent(this, LoginActivity.class));
        // 关闭当前Activity
        finish();
        // Backward animation pair; the forward screens below use anim_left_out with anim_right_in.
        overridePendingTransition(R.anim.anim_left_in, R.anim.anim_right_out);
    }

    /***************************************************
     * 方法名：toMyAccounts
     ****************************************************/
    final void goToMyAccounts() {
        // 跳转到MyAccountsActivity
        Intent intent = new Intent(this, MyAccountsActivity.class);
        intent.putExtra("action", "regist");
        startActivity(intent);
        // 将当前的activity finish掉防止界面堆空间太多
        finish();
        // This screen is finished, so returning from MyAccountsActivity does not come back here.
        overridePendingTransition(R.anim.anim_left_out, R.anim.anim_right_in);
    }

    /*****************************************************
     * 方法名： showAgreementActivity
     ****************************************************/
    private void goToAgreement() {
        // The agreement screen opens on top without finishing this one, so going back returns
        // here.
        startActivity(new Intent(this, AgreementActivity.class));
        overridePendingTransition(R.anim.anim_left_out, R.anim.anim_right_in);
    }

    /** 这个类用不到右滑操作 */
    @Override
    public void DoWithSlidingRight() {
    }

    /**
     * 处理自己的逻辑之后初始化以下内容
     */
    @Override
    public void dealLogicAfterInitView() {
        // 这里的主要输入类型设为了电话号码
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        // Only the exact "check" action changes the screen; other actions that are not "regist"
        // keep the registration look but still submit through checkCode.
        if ("check".equals(action)) {
            titleView.setText("手机验证");
            verifyHint.setVisibility(View.VISIBLE);
            // 隐藏密码框
            passwordEdit.setVisibility(View.GONE);
            // 登陆按钮的替换
            submitButton.setText("验证");
        }
        // 直接同意用户协议
        agreeCheckBox.setChecked(true);
    }

    /** 处理自己的逻辑之前一定要初始化以下内容 */
    @Override
    public void dealLogicBeforeInitView() {
        // isNightMode must be read here because setContentLayout uses it to pick the layout.
        prefs = AppPreferences.getInstance(getApplicationContext());
        isNightMode = prefs.isNightTheme();
        // 接收传过来的数据
        Intent intent = getIntent();
        // 得到传递过来的Action的类型
        action = intent.getStringExtra("action");
        // 接收上一个界面传过来的参数
        userId = intent.getStringExtra("userId");
        // 密码
        pwd = intent.getStringExtra("pwd");
    }

    /**
     * 进行初始化操作
     */
    @Override
    public void initView() {
        // 初始化加入任何的控件
        titleView = (TextView) findViewById(R.id.textViewTopBarTitle);
        verifyHint = (TextView) findViewById(R.id.verify_confirm);
        phoneEdit = (EditText) findViewById(R.id.editTextPhone);
        phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
        phoneEdit.addTextChangedListener(new PhoneTextWatcher(this));
        passwordEdit = (EditText) findViewById(R.id.editTextPassword);
        passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
        codeEdit = (EditText) findViewById(R.id.editTextCode);
        errorHint = (TextView) findViewById(R.id.error_hint);
        agreementLink = (TextView) findViewById(R.id.register_agreement);
        sendCodeButton = (TextView) findViewById(R.id.getCodeButton);
        submitButton = (TextView) findViewById(R.id.checkButton);
        agreeCheckBox = (CheckBox) findViewById(R.id.agreement_checkbox);
        eyeIcon = (ImageView) findViewById(R.id.imageViewEye);// 眼睛的Icon
        passwordVisible = true;
    }

    /**************************************************************
     * 监听事件的集合 每的地方根据地方什么button而进行不同的处理
     **************************************************************/
    @Override
    public void onClickEvent(View v) {
        /**
         * 具体看是点的那个onClick方法
         */
        switch (v.getId()) {
            case R.id.getCodeButton:
                // The code button passes "0" when registering and "2" otherwise; the value is only
                // kept in pendingAction.
                if ("regist".equals(action)) {
                    sendCodeForType("0");
                } else {
                    sendCodeForType("2");
                }
                break;
            // Submit goes to register() only for "regist"; every other action, including a missing
            // one, uses checkCode().
            case R.id.checkButton:// 验证码
                // 当前的事件是注册的话,改变的绑定事件也随着改变
                if ("regist".equals(action)) {
                    register();
                } else {// 从手机验证过来的事件
                    checkCode();
                }
                break;
            case R.id.textViewAgreement:// 用户协议
                goToAgreement();
                break;
            case R.id.btnTopBarExit:
                // The top bar exit always goes to LoginActivity, whatever the action.
                goToLogin();
                break;
            case R.id.imageViewEye:
                // While passwordVisible is true the tap reveals the text and shows the open-eye
                // icon; the else branch masks it again with a password text type and the
                // closed-eye icon, each in its day or night variant.
                if (passwordVisible) {
                    passwordVisible = false;
                    passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    if (isNightMode) {// 夜晚模式下
                        eyeIcon.setImageResource(R.drawable.eye_open_night);
                    } else {
                        eyeIcon.setImageResource(R.drawable.eye_open_day);
                    }
                    // 设置EditText的显示光标
                    int len = passwordEdit.getEditableText().length();
                    // Changing the input type can move the cursor, so it is put back at the end of
                    // the text.
                    passwordEdit.setSelection(len);
                } else {
                    passwordVisible = true;
                    passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    if (isNightMode) {
                        eyeIcon.setImageResource(R.drawable.eye_close_night);
                    } else {
                        eyeIcon.setImageResource(R.drawable.eye_close_day);
                    }
                    // 设置EditText的显示光标
                    int len = passwordEdit.getEditableText().length();
                    passwordEdit.setSelection(len);
                }
                break;
        }
    }

    /**
     * 将contentView 替换成自己layout文件对应的xml文件id
     */
    @Override
    public void setContentLayout() {
        // Relies on isNightMode from dealLogicBeforeInitView, so that method has to run first.
        if (isNightMode) {
            // 夜晚模式下
            setContentView(R.layout.activity_register_night);
        } else {
            setContentView(R.layout.activity_register);
        }
    }
}
