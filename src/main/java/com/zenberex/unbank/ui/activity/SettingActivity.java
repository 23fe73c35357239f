/*
 * Runs the settings screen: account entry, font size choice, cache clearing, feedback, sharing,
 * recommendations, update check and about. dealLogicBeforeInitView reads the cache size and theme
 * flag, setContentLayout uses the flag to pick the night or day layout, and initView fills the
 * views from preferences and app state. Clicks arrive through onClickEvent, which mostly starts
 * another activity with the same slide-in animation. The three font radio buttons instead share
 * one listener built with this activity.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.ui.share.onekey.OnekeyShareHelper;
import com.zenberex.unbank.util.Logger;

import cn.sharesdk.framework.ShareSDK;

public class SettingActivity extends BaseActivity {

    private final String logTag = "SettingActivity";

    private TextView userView;
    private TextView cacheView;
	private TextView versionView;
    private double cacheSize;
    private boolean nightMode;

	private RadioButton radioFirst;
	private RadioButton radioSecond;
	private RadioButton radioThird;

    AppPreferences prefs;
    
    String platformName;
    String platformLabel;

	/**
	 * Goes to the accounts screen only when app.isLogin() is true; otherwise it sends the user to
	 * login.
	 */
	private void openAccounts() {
		if (app.isLogin()) {
			startActivity(new Intent(this, MyAccountsActivity.class));
			overridePendingTransition(R.anim.slide_in_from_right,
					R.anim.slide_out_to_left);
		} else {
			openLogin();
		}
	}

    private void openAuthPage() {
        startActivity(new Intent(this, AuthPage.class));
        overridePendingTransition(R.anim.slide_in_from_right,
                R.anim.slide_out_to_left);
    }

    private View.OnClickListener optionClickListener = new SettingTabClickListener(this);
    
	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void dealLogicAfterInitView() {

	}

	@Override
	public void dealLogicBeforeInitView() {
        prefs = AppPreferences.getInstance(this.getApplicationContext());
        cacheSize = app.getCacheSize();
        nightMode = prefs.isNightTheme();
	}

	@Override
	public void initView() {
        // The share SDK is initialized here, before shareApp can use OnekeyShareHelper.
        ShareSDK.initSDK(this);
        userView = (TextView) findViewById(R.id.setting_user_name);
        versionView = (TextView) findViewById(R.id.app_version);
        cacheView = (TextView) findViewById(R.id.setting_info_count);
		radioFirst = (RadioButton) findViewById(R.id.setting_size_first);
		radioSecond = (RadioButton) findViewById(R.id.setting_size_second);
		radioThird = (RadioButton) findViewById(R.id.setting_size_third);
		
        userView.setText(prefs.getName());
		versionView.setText(app.getAppVersionName());
        cacheView.setText(cacheSize + "MB");
        
        // Stored sizes 1, 2 and 3 check the matching button; any other value leaves all three
        // unchecked.
        switch (prefs.getFontSize()) {
	        case 1:
	        	radioFirst.setChecked(true);
	        	break;
	        case 2:
	        	radioSecond.setChecked(true);
	        	break;
	        case 3:
	        	radioThird.setChecked(true);
	        	break;
        	default:
        		break;
        }

        radioFirst.setOnClickListener(optionClickListener);
        radioSecond.setOnClickListener(optionClickListener);
        radioThird.setOnClickListener(optionClickListener);
	}

    /**
     * The name is read again on every resume, not only in initView, so the label follows whatever
     * the preferences hold after coming back from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userView.setText(prefs.getName());
    }
	
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitActivity();
			break;
		case R.id.to_register:
			openAccounts();
			break;
		case R.id.authPage_wrap:
            openAuthPage();
			break;
		case R.id.setting_layout_clear_info_cache:
			clearCache();
			break;
		case R.id.setting_layout_feedback:
			openFeedback();
			break;
		case R.id.setting_layout_sharing:
			shareApp();
			break;
		case R.id.setting_layout_recom:
			openRecommended();
			break;
		case R.id.setting_update_layout:
			// When an update is flagged, the dialog shows the stored info text and points to the
			// package path under the server address. Otherwise a toast says the app is already
			// current.
			if (app.getAppUpdateStatus()) {
				showConfirmDialog(
						prefs.getInfo(),
						app.getAppInfo().serverAddress + "/banker/app/zenberex.apk", false);
			} else {
				showToast(R.drawable.operate_success, "当前已是最新版本");
			}
			break;
		case R.id.setting_layout_aboutus:
			openAbout();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
    Handler shareResultHandler = new ShareResultHandler(this);

	/**
	 * The toast quotes the size read before cleaning; the size is then read again and shown. For
	 * example, 3.5 gives a 3.5M toast, after which the label shows the new value, such as 0.0MB. A
	 * size of zero or less only toasts that the cache was already cleared.
	 */
	private void clearCache() {
		if (app.getCacheSize() > 0) {
			showToast(R.drawable.operate_success, "成功清理缓存" + app.getCacheSize() + "M");
			app.cleanCache();
			cacheSize = app.getCacheSize();
			cacheView.setText(cacheSize + "MB");
		} else {
			showToast(R.drawable.operate_success, "您已经清理过了");
		}
        Logger.debug(logTag, cacheSize + "");
    }

	private void openFeedback() {
		startActivity(new Intent(this, FeedBackActivity.class));
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	/**
	 * Sets up a one-tap share and opens the share screen. Settings: SSO off for authorization, the
	 * app name in the notification, fixed title, text, link and image, and silent mode. It also
	 * gets a customizer for per-platform parameters and a result callback.
	 */
	private void shareApp() {
        OnekeyShareHelper onekeyShareHelper = new OnekeyShareHelper();
        onekeyShareHelper.disableSSOWhenAuthorize();
        onekeyShareHelper.setNotification(R.drawable.zenberex_share_image, this.getBaseContext().getString(R.string.app_name));
        onekeyShareHelper.setTitle("我正在用诉讼人客户端");
        onekeyShareHelper.setText("我正在用诉讼人客户端，业内资讯动态尽在掌握，您必看新闻。推荐您也下载，诉讼人手机必备！http://www.legalnews.example/loginm.action?type=1");
        onekeyShareHelper.setUrl("http://www.legalnews.example/loginm.action?type=1");
        onekeyShareHelper.setImageUrl("http://app.legalnews.example/banker/attach/zenberex.png");
        onekeyShareHelper.setSilent(true);
        onekeyShareHelper.setShareContentCustomizeCallback(new ShareParamsCustomizer(this, onekeyShareHelper));
        onekeyShareHelper.setCallback(new ShareActionListener(this));
        // 启动分享GUI
        onekeyShareHelper.show(this);
	}

	private void openRecommended() {
		startActivity(new Intent(this, RecommendedApplicationsActivity.class));
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	private void openAbout() {
		startActivity(new Intent(this, AboutActivity.class));
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}

	private void openLogin() {
		startActivity(new Intent(this, LoginActivity.class));
		overridePendingTransition(R.anim.slide_in_from_right,
				R.anim.slide_out_to_left);
	}
	
	@Override
	public void setContentLayout() {
        if (nightMode) {
            this.setContentView(R.layout.fragment_setting_night);
        } else {
            this.setContentView(R.layout.fragment_setting_day);
        }
	}

}
