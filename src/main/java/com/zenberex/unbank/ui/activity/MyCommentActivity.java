/*
 * Lists the comments the current user has posted, one page at a time, with pull-down refresh and
 * pull-up load-more on a PullToRefreshView. loadComments sends the request with a
 * MyCommentsCallback tagged by mode (0 for refresh, 1 for load more). When offline it instead
 * posts what 2 to CommentHandler2, with that mode as arg1. A shared status layout shows loading or
 * network-error text, and tapping the retry layout reloads the current page in refresh mode.
 * Tapping a comment opens its discussion list.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.CommentRecoder;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.ui.adapter.MyCommentAdapter;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyCommentActivity extends BaseActivity {
	PullToRefreshView refreshView;
	LinearLayout listContainer;
	ListView listView;
	MyCommentAdapter commentAdapter;

	private ImageButton backButton;
	private LinearLayout loadingLayout;
	private LinearLayout statusLayout;
	private ProgressBar progressBar;
	private TextView statusText;
	private TextView titleView;
	private RelativeLayout rootLayout;
	private final String logTag = "MyCommentActivity";
	List<CommentRecoder> comments = new ArrayList<CommentRecoder>();

	/**
	 * Page number passed to loadComments; it starts at 1.
	 */
	int page = 1;
	/**
	 * Mode codes passed as the callback type and as arg1 of the offline message.
	 */
	private final int modeRefresh = 0;
	private final int modeLoadMore = 1;

	@SuppressLint("HandlerLeak")
	Handler handler = new CommentHandler2(this);

	@Override
	public void initView() {

		loadingLayout = (LinearLayout) findViewById(R.id.loading_retry_layout);
		statusLayout = ((LinearLayout) findViewById(R.id.loading_layout));
		progressBar = ((ProgressBar) findViewById(R.id.loading_progress));
		statusText = (TextView) findViewById(R.id.loading_text);
		if (AppPreferences.getInstance(getApplicationContext())
				.isNightTheme()) {
			findViewById(R.id.layout_my_comment_top).setBackgroundColor(
					Color.parseColor("#1f1f1f"));
		}
		backButton = (ImageButton) findViewById(R.id.title_back);
		rootLayout = ((RelativeLayout) findViewById(R.id.my_comment_root_layout));
		titleView = ((TextView) findViewById(R.id.title_text));
		listContainer = ((LinearLayout) findViewById(R.id.my_comment_content_layout));
		refreshView = ((PullToRefreshView) findViewById(R.id.comment_list_refresher));
		listView = ((ListView) findViewById(R.id.comment_list_listview));
		// Header pulls refresh and footer pulls load more, each through a listener that is given
		// this activity.
		refreshView.setOnHeaderRefreshListener(new CommentRefreshListener(this));
		refreshView
				.setOnFooterRefreshListener(new CommentLoadMoreListener(this));
		listView.setOnItemClickListener(new CommentItemClickListener(this));

		// The retry layout's click is handled by the loading_retry_layout case in onClickEvent.
		loadingLayout.setOnClickListener(this);
		// The loading panel is shown before dealLogicAfterInitView starts the first request.
		showLoading();
	}

	@Override
	public void setContentLayout() {
		if (!AppPreferences.getInstance(getApplicationContext())
				.isNightTheme()) {
			setContentView(R.layout.activity_my_comment);
		} else {
			setContentView(R.layout.activity_my_comment_night);
		}

	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.title_back:
			exitActivity();
			return;
		case R.id.loading_retry_layout:
			showLoading();
			// The retry uses the current page value; page is not reset to 1 here.
			loadComments(page, modeRefresh);
			return;
		}
	}

	@Override
	public void dealLogicBeforeInitView() {

	}

	@Override
	public void dealLogicAfterInitView() {
		if (AppPreferences.getInstance(getApplicationContext())
				.isNightTheme()) {
			backButton.setImageResource(R.drawable.bg_btn_back_night);
			listView.setDivider(getResources().getDrawable(R.color.divider));
			listView.setDividerHeight(1);
		}
		loadComments(page, modeRefresh);
	}

	@Override
	public void DoWithSlidingRight() {

	}

	final void loadComments(int page, int type) {
		String userId = AppPreferences.getInstance(this).getUserId();
		Logger.log(logTag + ">>getMyComments", userId);
		if (!NetUtil.isNetworkAvailable(this)) {
			// Offline: no request is sent; the handler gets what 2 with the mode as arg1 and 0 as
			// arg2.
			handler.obtainMessage(2, type, 0).sendToTarget();
		} else {
			getNetWorkDate(
					RequestMaker.getInstance().getMyComments(userId, page + ""),
					new MyCommentsCallback(this, type));
		}

	}

	void openDiscuss(CommentRecoder comment) {
		int docId = comment.docId;
		Intent intent = new Intent(this, DiscussListActivity.class);
		// docId is passed as a string extra.
		intent.putExtra("docId", docId + "");
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@SuppressLint("SimpleDateFormat")
	final String currentTimeText() {
		Date date = new Date(System.currentTimeMillis());
		// A new formatter is built on each call; the pattern puts an underscore between the date
		// and the time.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String todayDate = format.format(date);
		return todayDate;
	}

	private void showLoading() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("加载中.....");
		statusText.setVisibility(View.VISIBLE);
	}

	final void showNetworkError() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		// The error text asks the user to tap the page, which leads to the retry click.
		statusText.setText("网络异常\n请点击页面刷新");
		statusText.setVisibility(View.VISIBLE);
	}

	final void hideStatus() {
		// Only the status layout is hidden; the list's own visibility is left unchanged.
		statusLayout.setVisibility(View.GONE);
	}
}
