/*
 * Lists sign-in platforms and passes the result of each authorization back through a handler.
 * PlatformAdapter fills the list and handles row clicks. ShareSDK reports each outcome through the
 * PlatformActionListener callbacks, and each callback packs a status code into arg1, the action
 * into arg2 and the Platform into obj before posting the message to AuthHandler. Preferences are
 * loaded in dealLogicBeforeInitView because setContentLayout reads the night-theme flag to choose
 * between two layouts.
 */
package com.zenberex.unbank.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.util.HashMap;

public class AuthPage extends BaseActivity implements PlatformActionListener{
	private RelativeLayout rootLayout;
	private TextView titleText;
	PlatformAdapter listAdapter;
	private AppPreferences prefs;
	/**
	 * These status codes go in Message.arg1, not Message.what, so the handler has to read arg1 to
	 * tell them apart.
	 */
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR= 2;
	private static final int MSG_AUTH_COMPLETE = 1;
	
	@Override
	public void onCancel(Platform platform, int action) {
		// Posting through the handler moves the result onto the handler's thread before any view
		// is touched.
		Message msg = new Message();
		msg.arg1 = MSG_AUTH_CANCEL;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}

	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		Message msg = new Message();
		msg.arg1 = MSG_AUTH_COMPLETE;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);
	}
	@Override
	public void onError(Platform platform, int action, Throwable t) {
		// The throwable is only printed, so the message carries no error detail beyond the action.
		t.printStackTrace();
		Message msg = new Message();
		msg.arg1 = MSG_AUTH_ERROR;
		msg.arg2 = action;
		msg.obj = platform;
		handler.sendMessage(msg);

	}

	/**
	 * Set when the instance is constructed, so it already exists before any listener callback can
	 * post to it.
	 */
	private Handler handler = new AuthHandler(this);
    /**
     * Turns a Platform action code into a label. ACTION_USER_INFOR gets a Chinese label, and any
     * code not listed falls to a default label, so the result is never null.
     */
    public static String getActionName(int action) {
       String actionName;
		switch (action) {
		case Platform.ACTION_AUTHORIZING:
			actionName = "ACTION_AUTHORIZING";
			break;
		case Platform.ACTION_GETTING_FRIEND_LIST:
			actionName = "ACTION_GETTING_FRIEND_LIST";
			break;
		case Platform.ACTION_FOLLOWING_USER:
			actionName = "ACTION_FOLLOWING_USER";
			break;
		case Platform.ACTION_SENDING_DIRECT_MESSAGE:
			actionName = "ACTION_SENDING_DIRECT_MESSAGE";
			break;
		case Platform.ACTION_SHARE:
			actionName = "ACTION_SHARE";
			break;
		case Platform.ACTION_TIMELINE:
			actionName = "ACTION_TIMELINE";
			break;
		case Platform.ACTION_USER_INFOR:
			actionName = "授权";
			break;
		default:
			actionName = "未知错误";
			break;
		}
       return actionName;
	}

	/**
	 * An empty body replaces BaseActivity.onClick, so views that use this activity as their click
	 * listener no longer reach onClickEvent.
	 */
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onClickEvent(View view) {
		switch (view.getId()) {
		case R.id.iv_goback:
			exitActivity();
			break;

		default:
			break;
		}
	}

	@Override
	public void DoWithSlidingRight() {

	}

	@Override
	public void setContentLayout() {
		// prefs must already be set here; dealLogicBeforeInitView fills it first in
		// BaseActivity.onCreate.
		if (prefs.isNightTheme()) {
			setContentView(R.layout.activity_auth_night);
		} else {
			setContentView(R.layout.activity_auth);
		}
	}

	@Override
	public void dealLogicBeforeInitView() {
		prefs = AppPreferences.getInstance(this);
	}

	@Override
	public void initView() {
		ShareSDK.initSDK(this);		
		rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
		titleText=(TextView) findViewById(R.id.tv_goback);
		ListView listView = (ListView) findViewById(R.id.lv_auth);
		// An empty ColorDrawable is transparent, so pressed rows show no selector highlight.
		ColorDrawable cd = new ColorDrawable();
		listView.setSelector(cd);
		listAdapter = new PlatformAdapter(this);
		listView.setAdapter(listAdapter);
		// The adapter is also the item-click listener, so PlatformAdapter itself handles a tapped
		// row.
		listView.setOnItemClickListener(listAdapter);
	}

	@Override
	public void dealLogicAfterInitView() {
		// The night colours are applied over the night layout at run time; in day mode the
		// layout's own colours are kept.
		if (AppPreferences.getInstance(getApplicationContext()).isNightTheme()) {
			rootLayout.setBackgroundColor(Color.parseColor("#113a5f"));
			titleText.setTextColor(Color.parseColor("#b4c8dc"));
		}
	}
}
