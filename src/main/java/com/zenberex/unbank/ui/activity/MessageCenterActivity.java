/*
 * Shows the signed-in user's message list, or a status panel for loading, network error or no
 * messages in its place. dealLogicBeforeInitView reads the user id and night-theme flag and opens
 * the database. initView then binds the views and reads that flag. dealLogicAfterInitView applies
 * night colours and, when a network is available, fetches messages through getNetWorkDate with a
 * MessageListCallback. The show methods share one status layout and hide the list while it is
 * visible; the open methods start the article or reply screens with a slide-left transition.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.Message;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.adapter.MessageAdapter;
import com.zenberex.unbank.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
/**
 * 消息中心界面
 *
 */
public class MessageCenterActivity extends BaseActivity {
	ListView listView;
	SQLiteDatabase database;
	LinearLayout statusLayout;
	UnbankDatabaseHelper dbHelper;
	MessageAdapter adapter;

	private TextView titleView;
	private RelativeLayout rootLayout;
	/**
	 * Night-theme flag set in dealLogicBeforeInitView; initView, dealLogicAfterInitView and the
	 * status methods read it, so that hook must run before them.
	 */
	private boolean night;
	private ImageView statusIcon;
	private TextView statusText;
	private TextView retryText;
	private ProgressBar progressBar;
	private String userId;

	List<Message> messages = new ArrayList<Message>();
	Handler handler = new MessageCenterHandler(this);

	@Override
	public void initView() {
		if (night) {
			// The night theme darkens the top bar here, before the other views are looked up.
			findViewById(R.id.layout_message_center_top).setBackgroundColor(
					Color.parseColor("#1f1f1f"));
		}
		rootLayout = ((RelativeLayout) findViewById(R.id.activity_root_layout));
		titleView = ((TextView) findViewById(R.id.title_text));
		listView = (ListView) findViewById(R.id.listview);
		statusLayout = ((LinearLayout) findViewById(R.id.message_loading_layout));
		statusIcon = (ImageView) findViewById(R.id.loading_icon);
		progressBar = ((ProgressBar) findViewById(R.id.loading_progress));
		statusText = (TextView) findViewById(R.id.message_loading_text);

		retryText = (TextView) findViewById(R.id.loading_retry);
		// Item taps go to MessageItemClickListener, which is given this activity.
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void setContentLayout() {
		setContentView(R.layout.activity_message_center);

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			// Leaves the screen, then stores the current time through setLastTime in the app
			// preferences.
			exitActivity();
			AppPreferences.getInstance(app).setLastTime(
					System.currentTimeMillis());
			UnbankDatabaseHelper.getInstance(app);

			return;
		}
	}

	@Override
	public void dealLogicBeforeInitView() {
		dbHelper = UnbankDatabaseHelper.getInstance(getApplicationContext());
		// Opens a writable database from the shared helper instance and keeps the handle in the
		// database field.
		database = dbHelper.getWritableDatabase();
		userId = AppPreferences.getInstance(getApplicationContext())
				.getUserId();
		night = AppPreferences.getInstance(getApplicationContext())
				.isNightTheme();

	}

	@Override
	public void dealLogicAfterInitView() {
		if (night) {
			rootLayout.setBackgroundColor(Color.parseColor("#113a5f"));
			titleView.setTextColor(Color.parseColor("#b4c8dc"));
			listView.setDivider(getResources().getDrawable(R.color.divider));
			listView.setDividerHeight(1);
		}

		// Without a network no request is sent and the error panel is shown; with one, the loading
		// panel is shown before the request so it covers the wait.
		if (NetUtil.isNetworkAvailable(this)) {
			showLoading();
			loadMessages(AppPreferences.getInstance(
					this.getApplicationContext()).getUserId());

		} else {
			showNetworkError();
		}

	}

	@Override
	public void DoWithSlidingRight() {

	}

	/**
	 * 跳转到文章阅读页面
	 * 
	 * @param infoId
	 */
	void openArticle(int infoId) {
		Intent intent = new Intent(this, ArticleActivity.class);
		// Only infoId comes from the caller; the article is passed to ArticleActivity as the
		// "article" extra.
		intent.putExtra("article", new PhoneArticle(infoId, -1, "docTitle",
				"docBreif", "cDate", 0, null, true));
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	/**
	 * 跳转到回复详情页面
	 * 
	 * @param replyId
	 */
	final void openReply(String replyId) {
		Intent intent = new Intent(this, ReplyActivity.class);
		// Same target as openFeedbackReply; the two differ only in the extra key, which is newsId
		// here.
		intent.putExtra("newsId", replyId);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	final void openFeedbackReply(String replyId) {
		Intent intent = new Intent(this, ReplyActivity.class);
		intent.putExtra("feedbackId", replyId);
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	final void showEmptyState() {

		// Empty state: only the icon stays visible, while the spinner, text, retry label and list
		// are hidden.
		statusIcon.setImageResource(R.drawable.img_no_message);
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.GONE);
		retryText.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);

	}

	/**
	 * 显示按钮转动
	 */
	final void showLoading() {
		// Both branches pick the status icon by theme; the loading text and spinner are shown and
		// the retry label is hidden.
		if (night) {
			statusIcon.setImageResource(R.drawable.icon_network_connect_fail);
		} else {
			statusIcon.setImageResource(R.drawable.img_no_network);
		}
		statusText.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("加载中......");
		retryText.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);
	}

	final void showNetworkError() {
		if (night) {
			statusIcon.setImageResource(R.drawable.icon_network_connect_fail);
		} else {
			statusIcon.setImageResource(R.drawable.img_no_network);
		}
		progressBar.setVisibility(View.GONE);
		statusText.setVisibility(View.VISIBLE);
		statusText.setText("网络异常");
		retryText.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
		statusLayout.setVisibility(View.VISIBLE);
		// A reload is triggered by tapping the icon, not the retry label, through
		// MessageRefreshListener.
		statusIcon.setOnClickListener(new MessageRefreshListener(this));
	}

	final void loadMessages(String userId) {
		// Builds the message request for the given user and hands the response to
		// MessageListCallback.
		ServerRequest request = RequestMaker.getInstance().getMessages(userId);
		getNetWorkDate(request, new MessageListCallback(this));
	}

}
