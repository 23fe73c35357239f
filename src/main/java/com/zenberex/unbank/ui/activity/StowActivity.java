/*
 * Lists the user's collected articles page by page from the server, with pull-down and pull-up
 * refresh, a loading or network-error status panel and a swipe list. dealLogicBeforeInitView reads
 * the database, preferences, night mode, user id and screen width; initView shows the loading
 * panel and requests page 1. Replies go to StowResponseCallback, and UI updates are posted as
 * numbered messages to StowHandler. These collaborators are built with this activity and can reach
 * its package-private fields. Opening an article uses a request code, so a returned result of 1002
 * drops the item at deletePosition.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.global.GlobalData;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.adapter.ArticleListAdapter;
import com.zenberex.unbank.ui.widget.PullToRefreshViewFitDeleteListView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StowActivity extends BaseActivity {
	@Override
	public void DoWithSlidingRight() {
	}

	// 屏幕宽度
	public static int screenWidth;
	/**
	 * Static, so it is shared by every instance and outlives the activity; onRefresh copies
	 * startPosition into it.
	 */
	static int savedPage = 0;
	UnbankDatabaseHelper databaseHelper;
	SQLiteDatabase database;
	/**
	 * Created empty in dealLogicBeforeInitView; onActivityResult removes from it by
	 * deletePosition.
	 */
	List<PhoneArticle> stowArticles;
	SwipeListView swipeListView;
	ArticleListAdapter adapter;
	String userId;
	StowSwipeListener loader;
	LinearLayout bottomBar;
	/** 下拉刷新刷新页面数据 */
	PullToRefreshViewFitDeleteListView refreshList;
	/**
	 * Cleared by loadPage before each request, so the response callback fills it from scratch.
	 */
	List<PhoneArticle> articles = new ArrayList<PhoneArticle>();
	/** 当前加载的页面，默认为1 */
	int currentPage = 1;
	/** 打开详细页面的请求码 */
	private int articleRequestCode = 1001;
	/**
	 * 是否还有更多数据
	 */
	boolean hasMoreData = true;
	/**
	 * 点击删除文章的位置
	 */
	int deletePosition;

	/**
	 * Only read here, by onRefresh, which copies it into savedPage.
	 */
	protected int startPosition = 0;
	protected int pageSize = 1;

	private LinearLayout retryLayout;
	private LinearLayout statusLayout;
	private ProgressBar progressBar;
	private TextView statusText;
	
	private AppPreferences prefs;
	/**
	 * Read once in dealLogicBeforeInitView; it stays false, meaning the day layout, if that has
	 * not run.
	 */
	private boolean nightMode;

	@SuppressWarnings("deprecation")
	@Override
	public void dealLogicAfterInitView() {

		// Only night mode swaps in the night divider, one pixel high; day mode keeps the list's
		// existing divider.
		if(nightMode){
		swipeListView.setDivider(getResources().getDrawable(
				R.drawable.night_divider));
		swipeListView.setDividerHeight(1);
		}
	}

	@Override

	public void dealLogicBeforeInitView() {
		// 获取数据库
		databaseHelper = UnbankDatabaseHelper.getInstance(this
				.getApplicationContext());
		database = databaseHelper.getReadableDatabase();
		// 获取用户首选项
		prefs = AppPreferences.getInstance(
				getApplicationContext());
		//是否夜间模式
		nightMode= prefs.isNightTheme();
		// 获取用户id
		userId = prefs.getUserId();

		// 获取手机屏幕的宽度
		screenWidth = (getResources().getDisplayMetrics()).widthPixels;
		stowArticles = new ArrayList<PhoneArticle>();
	}

	@Override
	public void initView() {
		retryLayout = (LinearLayout)findViewById(R.id.retry_layout);	
		statusLayout = (LinearLayout)findViewById(R.id.status_layout);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		statusText = (TextView)findViewById(R.id.status_text);		
		
		// 初始化各个组件
		refreshList = (PullToRefreshViewFitDeleteListView) findViewById(R.id.refresh_list);
		// Stamps the pull-to-refresh header with the time the view was built.
		refreshList.setLastUpdated(getCurrentTimeString());
		swipeListView = (SwipeListView) findViewById(R.id.suggest_lv_select3);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_edit_suggest);

		// Shows the loading panel before the first request so it covers the wait for page 1; a
		// retry click runs onClickEvent, which shows loading again and refreshes.
		showLoading();
		retryLayout.setOnClickListener(this);
		loadPage(currentPage);
		// 设置刷新监听
		setRefreshListeners();
	}
	/**
	 * Passes the article and a source tag to ArticleActivity, records the source in GlobalData,
	 * and starts it for a result under articleRequestCode (1001) so onActivityResult can recognise
	 * the reply.
	 */
	void openArticle(PhoneArticle article) {
		Intent intent = new Intent(this, ArticleActivity.class);
		intent.putExtra("article", article);
		intent.putExtra("from", "StowActivity");
		GlobalData.fromPage = "StowListActivity";
		overridePendingTransition(R.anim.activity_integrated_enter,
				R.anim.activity_integrated_exit1);

		startActivityForResult(intent, articleRequestCode);
	}
	/**
	 * 从详细页面返回结束的响应
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.info("StowActivity", "从详细页面返回回来");
		// Result 1002 removes the entry at deletePosition and sends message 1; deletePosition must
		// be a valid index, or remove throws IndexOutOfBoundsException.
		if (requestCode == articleRequestCode
				&& resultCode == 1002) {
			stowArticles.remove(deletePosition);
			handler.sendEmptyMessage(1);
		}
	}

	/**
	 * 加载一页收藏数据
	 * 
	 * @param pageNo
	 */
	void loadPage(int pageNo) {
		// Offline, message 2 is sent and no request is made; otherwise articles is cleared first
		// and the page goes out as a string, e.g. 3 becomes "3".
		if (!NetUtil.isNetworkAvailable(this)) {
			handler.sendEmptyMessage(2);
		} else {
			Logger.info("StowActivity", "进入获取列表" + userId);
		articles.clear();
		getNetWorkDate(RequestMaker.getInstance().getCollections(userId,  String.valueOf(pageNo)),
				new StowResponseCallback(this));
	}
	}
	/**
	 * 添加收藏记录
	 * 
	 */
	void toggleStow(String docId) {
		// Uses the user id read fresh from preferences rather than the cached userId field;
		// StowJsonCallback handles the reply.
		ServerRequest request = RequestMaker.getInstance().collect(
				prefs.getUserId(), docId);
		getNetWorkDate(request, new StowJsonCallback(this));
	}

	// 设置刷新监听
	private void setRefreshListeners() {
		// Pull-down and pull-up each get their own listener object bound to this activity.
		refreshList.setOnHeaderRefreshListener(new StowPullDownListener(this));
		refreshList.setOnFooterRefreshListener(new StowPullUpListener(this));

	}

	/**
	 * Gets message 1 after a removal and message 2 when the network is down; StowHandler decides
	 * what each does.
	 */
	Handler handler = new StowHandler(this);

	/** 下拉刷新数据 */
	final void onRefresh() {
		// Checks the network before resetting anything, so an offline refresh leaves currentPage
		// and savedPage unchanged; loadPage checks again.
		if (!NetUtil.isNetworkAvailable(app)) {
			handler.sendEmptyMessage(2);
		} else {
			currentPage = 1;
			savedPage = startPosition;
			loadPage(currentPage);
		}
	}

	/**
	 * 完成Loading、Pulling状态
	 */
	final void finishRefreshing() {
		// Both header and footer are finished, since either gesture may have started the load.
		refreshList.finishHeaderRefresh();
		refreshList.finishFooterRefresh();
	}

	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.back:
			exitActivity();
			break;
		case R.id.retry_layout:
			// Retry shows the loading panel, then refreshes from page 1.
			showLoading();
			onRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化左右滑动删除的功能
	 */
	final void setupSwipeList() {
		// 设置只允许向左滑动
		swipeListView.setSwipeMode(3);
		// 设置向左滑动的动作
		swipeListView.setSwipeActionLeft(0);
		// 当整个ListView的左侧有多少部分会暴露出来
		swipeListView.setOffsetLeft(screenWidth * 4 / 5);
		// 设置打开和关闭操作栏的时间动画(毫秒)
		swipeListView.setAnimationTime(0);
		// 设置是否可以长点的方式来打开操作栏
		swipeListView.setSwipeOpenOnLongPress(false);
	}

	@Override
	protected void onResume() {
		Logger.info("StowActivity", "onResume()");
		super.onResume();
	}

	/**
	 * 返回当前时间字符串
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	private String getCurrentTimeString() {
		// Formats the current time in the default time zone as year-month-day, an underscore, then
		// 24-hour time with seconds.
		Date date = new Date(System.currentTimeMillis());
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String d = dateFormat.format(date);
		return d;
	}
	/**
	 * Shows the panel with spinner and loading text; showNetworkError reuses the panel without the
	 * spinner, and hideStatus hides the whole panel.
	 */
	private void showLoading() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("加载中.....");
		statusText.setVisibility(View.VISIBLE);
	}

	final void showNetworkError() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		statusText.setText("网络异常\n请点击页面刷新");
		statusText.setVisibility(View.VISIBLE);
	}

	final void hideStatus() {
		statusLayout.setVisibility(View.GONE);
	}

	@Override
	public void setContentLayout() {
		// Picks the layout from nightMode, set in dealLogicBeforeInitView; both layouts must hold
		// every id that initView looks up.
		if(nightMode){
			setContentView(R.layout.activity_suggestmylike_night);
		}else{
			setContentView(R.layout.activity_suggestmylike);
		}

	}
}
