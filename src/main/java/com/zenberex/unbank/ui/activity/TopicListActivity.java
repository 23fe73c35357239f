/*
 * Shows the articles of one home topic, passed as a serializable "topic" extra, using the
 * folder-articles request when topic.type is 1 and the recommended-documents request otherwise.
 * dealLogicBeforeInitView reads the topic and opens preferences and a writable database, initView
 * wires views and listeners, and dealLogicAfterInitView sends the first request for page 1.
 * Replies go to TopicListArticlesCallback or TopicListCachedArticlesCallback, which, like the
 * refresh listeners, the back listener and TopicListHandler, are built with this activity and can
 * use its package-private fields. A fast rightward swipe closes the screen, tapping an item
 * records it as read and opens ArticleActivity, and retry reloads page 1.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.ReadedArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.adapter.ArticleAdapter;
import com.zenberex.unbank.ui.receiver.NetReceiver;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** 专栏列表页面 */
@SuppressLint({ "SimpleDateFormat", "HandlerLeak" })
public class TopicListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	@Override
	public void DoWithSlidingRight() {
	}

	HomeTopic topic;
	List<PhoneArticle> articles;
	ArticleAdapter adapter;
	UnbankDatabaseHelper databaseHelper;
	private AppPreferences prefs;
	private String userId;
	SQLiteDatabase database;
	// Static and shared across instances; the load methods take a loadMode parameter that hides
	// this field inside them, and onClickEvent resets this field to 0.
	static int loadMode = 0;
	// Static; set in dealLogicBeforeInitView and handed to ArticleAdapter.
	static WindowManager windowManager;
	static Long lastTimestamp;
	int folderId;
	private RelativeLayout titleBar;
	private ImageButton backButton;
	private TextView titleText;
	// Page number sent with each request as a string; retry resets it to 1.
	protected int pageNumber = 1;

	private LinearLayout retryLayout;
	private LinearLayout statusLayout;
	private ProgressBar progressBar;
	private TextView statusText;
	PullToRefreshView refreshView;
	ListView listView;
	private Intent intent;
	protected String docIdKey = "doc_id";
	// Registered at most once, by a load method run while offline, and unregistered in onDestroy
	// only if set.
	private NetReceiver netReceiver;
	private String logFlag;
	// Position and time of the last ACTION_DOWN, which dispatchTouchEvent compares with each
	// ACTION_MOVE.
	private float downX;
	private float downY;
	private long downTime;
	private long moveTime;
	private long dragDuration;
	private float moveX;
	private float moveY;
	private float deltaX;
	private float deltaY;

	@Override
	public void dealLogicAfterInitView() {

		// Any type other than 1 is treated as recommended; initView makes the same choice for the
		// title.
		if (topic.type == 1) {
			// folderId + "" and pageNumber + "" turn the ints into strings, e.g. folder 12 and
			// page 1 become "12" and "1".
			loadTopicArticles(folderId + "", pageNumber + "", 0);
			Logger.debug("TopicListActivity", "专题");
		} else {
			loadRecommended(folderId + "", pageNumber + "", 0);

			Logger.debug("TopicListActivity", "推荐");
		}

	}

	@Override
	public void dealLogicBeforeInitView() {
		intent = getIntent();
		// The topic extra must be present: it is used at once for logging and folderId, so a
		// missing extra throws NullPointerException.
		topic = (HomeTopic) intent.getSerializableExtra("topic");
		Logger.debug("TopicListActivity", "topic  " + topic.toString());
		folderId = topic.folderId;
		Logger.debug("TopicListActivity", "folderId   " + folderId);

		app = (SoftApplication) this.getApplicationContext();
		databaseHelper = UnbankDatabaseHelper.getInstance(this);
		// 获取首选项，用于获取userId
		prefs = AppPreferences.getInstance(this.getApplicationContext());
		userId = prefs.getUserId();
		// Writable because onItemClick inserts read-article rows through this database.
		database = databaseHelper.getWritableDatabase();
		windowManager = this.getWindowManager();
		app = (SoftApplication) this.getApplicationContext();

	}

	// Sees every touch before the child views; a move counts as a back swipe when it goes right,
	// its horizontal distance beats the vertical by more than 50 pixels, it is longer than 120
	// pixels and it is faster than 1000 pixels per second.
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下
			downX = event.getX();
			downY = event.getY();
			downTime = System.currentTimeMillis();
			Logger.debug("TopicListActivity", "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE: // 移动
			moveX = event.getX();
			moveY = event.getY();
			moveTime = System.currentTimeMillis();
			deltaX = Math.abs(moveX - downX);
			deltaY = Math.abs(downY - moveY);
			dragDuration = moveTime - downTime;

			Logger.debug("TopicListActivity", "ACTION_UP");

	// E.g. down at x=100, y=200, then a move 150 ms later at x=300, y=220: deltaX 200, deltaY 20,
	// 20+50 < 200, 200 > 120, and 200*1000/150 ≈ 1333 > 1000, so the screen exits.
	if (moveX - downX > 0 && deltaY + 50 < deltaX) {
		Logger.debug(
				"TopicListActivity",
				"dX=" + deltaX + "  v="
						+ Math.abs(deltaX * 1000 / dragDuration)
						+ "  dTime" + dragDuration + "  startTime="
						+ downTime + "  endTime=" + moveTime);
			// The division is done in float, so a move within the same millisecond gives an
			// infinite speed instead of throwing.
			if (deltaX > 120
					&& Math.abs(deltaX * 1000 / dragDuration) > 1000) {
				// 向右快速滑动时返回
				Logger.debug("TopicListActivity", "turnToBack啊");
				exitActivity();
			}
	}
			break;
		default:
			break;
		}
		// The event always goes on to normal dispatch, even after exitActivity, so child views
		// still receive it.
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void initView() {
		retryLayout = (LinearLayout)findViewById(R.id.retry_layout);	
		statusLayout = (LinearLayout)findViewById(R.id.status_layout);
		progressBar = (ProgressBar)findViewById(R.id.progress_bar);
		statusText = (TextView)findViewById(R.id.status_text);	
		retryLayout.setOnClickListener(this);

		titleBar = (RelativeLayout) findViewById(R.id.suggest_title_bar);
		backButton = (ImageButton) findViewById(R.id.title_back_button);
		titleText = (TextView) findViewById(R.id.title_text);
		refreshView = (PullToRefreshView) findViewById(R.id.refresh_list);
		listView = (ListView) findViewById(R.id.article_list);
		if (topic.type == 1) {
			titleText.setText("专题");
		} else {
			titleText.setText("推荐");
		}
		// Keeps articles non-null, which showErrorIfEmpty and onItemClick rely on.
		if (articles == null) {
			articles = new ArrayList<PhoneArticle>();
		}
		// The adapter is only built here if articles already holds items; on a fresh start the
		// list is empty, so adapter is still null at this point.
		if (adapter == null && articles.size() > 0) {
			adapter = new ArticleAdapter(this, articles,
					app, windowManager);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

		// The back button, item clicks and both pull gestures get their own listeners, each bound
		// to this activity.
		backButton.setOnClickListener(new TopicListClickListener(this));

		listView.setOnItemClickListener(this);
		refreshView
				.setOnHeaderRefreshListener(new TopicListHeaderRefreshListener(
						this));
		refreshView
				.setOnFooterRefreshListener(new TopicListFooterRefreshListener(
						this));
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new TopicListHandler(this);

	void loadRecommended(String folderId, String pageNumber,
			final int loadMode) {
		// 无网络时注册网络变化监听
		if (!NetUtil.isNetworkAvailable(this)) {
			// With no network, a connectivity receiver tied to this handler is registered once and
			// message 1 is sent.
			if (netReceiver == null) {
				netReceiver = new NetReceiver(this.handler);
				IntentFilter filter = new IntentFilter();
				filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
				registerReceiver(netReceiver, filter);
			}
			// There is no early return after this message: the request below is sent whether the
			// check passed or failed.
			handler.sendEmptyMessage(1);
		} 
		
		
		// The callback gets both the load mode and the folder id, and the request carries the user
		// id.
		ServerRequest request = RequestMaker.getInstance().getRecommendDocs(
				userId, folderId, pageNumber);

		app.requestNetWork(request, new TopicListCachedArticlesCallback(this,
				loadMode, folderId));
	}

	// Same offline handling as loadRecommended, but fetches the folder's articles with no user id,
	// and its callback gets only the load mode.
	final void loadTopicArticles(String folderId, String pageNumber,
			final int loadMode) {
		// 无网络时注册网络变化监听
				if (!NetUtil.isNetworkAvailable(this)) {
					if (netReceiver == null) {
						netReceiver = new NetReceiver(this.handler);
						IntentFilter filter = new IntentFilter();
						filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
						registerReceiver(netReceiver, filter);
					}
					handler.sendEmptyMessage(1);
				} 
				
		ServerRequest request = RequestMaker.getInstance().getFolderArticles(
				folderId, pageNumber);

		app.requestNetWork(request,
				new TopicListArticlesCallback(this, loadMode));
	}

	/**
	 * 完成Loading、Pulling状态
	 */
	final void finishRefreshing() {
		// Ends both header and footer animations, whichever gesture started the load.
		refreshView.finishHeaderRefresh();
		refreshView.finishFooterRefresh();
	}

	/**
	 * 返回当前时间字符串
	 * 
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	final String getCurrentTimeString() {
		// Formats the current time in the default time zone as year-month-day, an underscore, then
		// 24-hour time with seconds.
		Date date = new Date(System.currentTimeMillis());
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String d = dateFormat.format(date);
		return d;
	}
	// Shows the panel with spinner and loading text; showNetworkError keeps the panel but hides
	// the spinner.
	private void showLoading() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("加载中.....");
		statusText.setVisibility(View.VISIBLE);
	}

	private void showNetworkError() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		statusText.setText("网络异常\n请点击页面刷新");
		statusText.setVisibility(View.VISIBLE);
	}

	private void hideStatus() {
		statusLayout.setVisibility(View.GONE);
	}
	// Shows the network-error panel when articles has no items and hides the status panel
	// otherwise.
	public void showErrorIfEmpty() {
		// 没有文章时显示网络异常提示
		if (articles.size() <= 0) {
			Logger.info("TopicListActivity", "我进来没有数据");
			showNetworkError();	
		}else {
			hideStatus();
		}
	}
	@Override
	public void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.retry_layout:
			showLoading();
			// Retry stamps the refresh header, resets pageNumber to 1 and the static loadMode to
			// 0, then makes the same type-based choice as dealLogicAfterInitView.
			refreshView.setLastUpdated(getCurrentTimeString());
			pageNumber = 1;
			loadMode = 0;
			if (topic.type == 1) {
				loadTopicArticles(folderId + "", pageNumber + "", loadMode);
				Logger.debug("TopicListActivity", "专题");
			} else {
				loadRecommended(folderId + "", pageNumber + "", loadMode);
				Logger.debug("TopicListActivity", "推荐");
			}

			break;
		default:
			break;
		}
	}

	/**
	 * 单击ListView的子项之后的响应
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {

		// 增加浏览次数
		articles.get(position).docViews += 1;
		// Redraws the list so the increased view count shows; adapter must be non-null by the time
		// an item can be clicked.
		adapter.notifyDataSetInvalidated();

		intent = new Intent();
		intent.setClass(this, ArticleActivity.class);
		PhoneArticle article = new PhoneArticle();
		article = (PhoneArticle) listView.getItemAtPosition(position);
		// The article is marked read in memory and its docId stored in the read-articles table
		// before the screen opens.
		ReadedArticle readedArticle = new ReadedArticle(article.docId);
		Logger.debug("TopicListActivity", "已读过的docId为" + article.docId);
		article.readed = true;
		databaseHelper.insertReadedArticle(database, readedArticle);
		intent.putExtra("article", article);
		intent.putExtra("from", "TopicListActivity");
		// logflag is "2" for topic type 1 and "3" otherwise, sent along with the article and the
		// source tag.
		if (topic.type == 1) {
			logFlag = "2";
		} else {
			logFlag = "3";
		}
		intent.putExtra("logflag", logFlag);
		this.startActivity(intent);

		clickedPosition = position;

	}

	private int clickedPosition;

	@Override
	protected void onResume() {
		// Redraws the list when the screen comes back; skipped while adapter is still null.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Only a receiver that a load method registered is unregistered; unregistering one never
		// registered throws IllegalArgumentException.
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void setContentLayout() {
		// Reads the theme from preferences directly instead of the prefs field, so it does not
		// rely on dealLogicBeforeInitView having run.
		boolean isNight =AppPreferences.getInstance(getApplicationContext()).isNightTheme();
		if (isNight) {
			setContentView(R.layout.activity_topic_list_night);
		} else {
			setContentView(R.layout.activity_topic_list);
		}

	}

}
