/*
 * Shows a column's home list, banner images above a paged list of topics, cached in the local
 * database and refreshed from the server. onCreateView reads topics, dbHelper and app, which
 * initData sets, so initData has to have run first. Requests go out through the application
 * object: banners return to HomeImageCallback and topic pages to HomeTopicCallback, while
 * HomeHandler redraws the list on message 1. Pull-to-refresh restarts at page 1; load-more comes
 * from the footer or from scrolling, and both go through requestPage. Without a connection a
 * NetReceiver holding the shared handler is registered once.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.ReadedArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.activity.ArticleActivity;
import com.zenberex.unbank.ui.activity.MainActivity;
import com.zenberex.unbank.ui.activity.TopicListActivity;
import com.zenberex.unbank.ui.adapter.PagerListViewAdapter;
import com.zenberex.unbank.ui.receiver.NetReceiver;
import com.zenberex.unbank.ui.widget.LoadStateListener;
import com.zenberex.unbank.ui.widget.PagerXListView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({ "HandlerLeak", "SimpleDateFormat" })
public class HomeFragment extends BaseFragment implements OnClickListener, OnScrollListener, OnItemClickListener, LoadStateListener {

	// Set by newInstance from the record's folderId and overwritten with -100 by HomeImageCallback
	// after it stores new banners; onRefresh reads the refresh time under this id.
	public int columnId;
	// Page number sent to the server, starting at 1; onRefresh resets it to 1, while onLoadMore
	// and onScroll advance it before each request.
	protected int currentPage = 1;
	// refreshMode and loadMoreMode are the two values put into the static loadMode; HomeHandler
	// compares loadMode with refreshMode to decide whether to reload the lists from the database.
	protected int refreshMode = 0;
	protected int loadMoreMode = 1;
	private String userId = null;
	// Largest firstVisibleItem + visibleItemCount sum that has triggered a page request in
	// onScroll; sums at or below it request nothing.
	private int lastScrollEnd = 0;
	private int lastLoadedPage = 0;
	private int lastLoadedCount = 0;
	// Cleared when a topic request goes out and set again by HomeHandler when it updates an
	// existing adapter, so footer and scroll loading stay off while a page is pending.
	boolean canLoadMore = true;
	// Static, so every instance shares the sizes from the last one to run initData.
	public static int screenWidth;
	public static int bannerHeight;
	ArrayList<Integer> loadedPages = new ArrayList<Integer>();
	private View rootView;
	private FrameLayout contentLayout;
	private LinearLayout loadingLayout;
	private ProgressBar progressBar;
	private TextView statusText;
	private LinearLayout retryLayout;
	// Created and registered at most once, on the first request made without a connection; handed
	// to unregister in onDestroy.
	private NetReceiver netReceiver;
	PagerXListView listView;
	private ThemeSwitchReceiver themeReceiver;
	private boolean nightMode;
	private AppPreferences prefs;
	SoftApplication app;
	SQLiteDatabase database;
	// bannerImages and topics are what the list shows; freshImages and freshTopics hold
	// HomeHandler's database reads before they replace them.
	List<HomePagerImage> bannerImages ;
	List<HomePagerImage> freshImages;
	List<HomeTopic> freshTopics;
	List<HomeTopic> topics ;
	private Intent intent;
	PagerListViewAdapter adapter = null;
	// Message 1 redraws the list, 5 requests banners and the current page again, 6 and 7 hide
	// hintView.
	Handler handler = new HomeHandler(this);
	UnbankDatabaseHelper dbHelper;
	// Static time of the column's last stored refresh; 0 means none is stored, which
	// HomeImageCallback uses to choose insert over update.
	static Long lastTime;
	// Set once in initData; onCreateView compares it with lastTime to judge whether the cache is
	// stale.
	private static Long currentTime;
	// Static, so it is shared by every HomeFragment and the most recent request's mode wins.
	static int loadMode = 0;
	private int clickedPosition;
	static WindowManager windowManager;
	ColumnRereshTime refreshTime;
	private AppPreferences sessionPrefs;
	TextView hintView;

	// Online, requests the banner adverts, whose reply HomeImageCallback writes to the database;
	// offline it only registers the connectivity receiver, once, and sends nothing.
	final void loadHomeData() {
		if (!NetUtil.isNetworkAvailable(getActivity())) {
			if (netReceiver == null) {
				netReceiver = new NetReceiver(handler);
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				getActivity().registerReceiver(netReceiver, filter);
			}
		} else {
			ServerRequest request = RequestMaker.getInstance().getAdverts();
			app.requestNetWork(request, new HomeImageCallback(this));
		}
	}

	// Steps back one page and keeps the scroll mark, so that the same scroll position does not
	// ask again by itself; the footer's load-more still does.
	final void rollbackPage() {
		this.currentPage--;
	}

	// Ends both the pull-to-refresh and the load-more indicators; HomeHandler calls it after every
	// message 1.
	final void finishRefresh() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}

	private void showLoading() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("加载中.....");
		statusText.setVisibility(View.VISIBLE);
	}

	// Same overlay as showLoading but without the spinner and with the error text; tapping
	// retryLayout brings back showLoading and runs onRefresh.
	private void showNetworkError() {
		loadingLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		statusText.setText("网络异常\n请点击页面刷新");
		statusText.setVisibility(View.VISIBLE);
	}

	private void hideLoading() {
		loadingLayout.setVisibility(View.GONE);
	}
	
	// Only columnId is set here; views, database and lists wait for initData and onCreateView.
	public static HomeFragment newInstance(ColumnRecoder recoder) {
		HomeFragment homeFragment = new HomeFragment();
		Logger.v("HomeFragment", "item =   " + recoder.toString());
		homeFragment.columnId = recoder.folderId;
		return homeFragment;
	}
	
	// Offline, it shows a toast, registers the connectivity receiver once and sends message 1, so
	// HomeHandler redraws from cached data and stops the indicators. Online, it clears canLoadMore
	// and asks for the given page with the stored user id.
	void requestPage(String page){
		if (!NetUtil.isNetworkAvailable(getActivity())) {
			showToast(R.drawable.xlistview_arrow, "网络异常，请稍候再试");
			if (netReceiver == null) {
				netReceiver = new NetReceiver(handler);
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				getActivity().registerReceiver(netReceiver, filter);
			}
			handler.sendEmptyMessage(1);
		} else {
			canLoadMore = false;
			ServerRequest request = RequestMaker.getInstance().getTopics(page,AppPreferences.getInstance(getActivity().getApplicationContext()).getUserId());
			app.requestNetWork(request, new HomeTopicCallback(this));
		}
	}

	@Override
	public void onStart() {
		super.onStart();
			}

	 //刷新列表数据是否为空
	public void refreshEmptyState() {
		// An empty topic list keeps the overlay up with the network error text; any topic hides
		// it.
		if (topics.size() <= 0) {
			Logger.i("HomeFragment", "我进来没有数据");
			showNetworkError();
		} else {
			hideLoading();
		}
	}

	@SuppressLint("NewApi")
	public void bindViews() {
		hintView = (TextView) rootView.findViewById(R.id.home_load_hint);
		contentLayout = (FrameLayout) rootView.findViewById(R.id.frame_layout_rlyt_content);
		retryLayout = (LinearLayout) rootView.findViewById(R.id.retry_layout);
		loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
		progressBar = (ProgressBar) rootView.findViewById(R.id.load_progress_bar);
		statusText = (TextView) rootView.findViewById(R.id.loading_text);
		listView = (PagerXListView) rootView.findViewById(R.id.content_lv);
		listView.setContext(getActivity());
		showLoading();
		retryLayout.setOnClickListener(this);
		listView.setOnScrollListener(this);
	}

	@Override
	public void onRefresh() {
		if (!NetUtil.isNetworkAvailable(app)) {
			showToast(R.drawable.xlistview_arrow, "网络异常，请稍候再试");
			handler.sendEmptyMessage(1);
		} else {
			// The header shows the column's stored refresh time, or the current time when none is
			// stored.
			lastTime = dbHelper.getRefreshTime(database, columnId);
			if (lastTime == 0L) {
				lastTime = System.currentTimeMillis();
			}
			String refreshText = formatTime(lastTime);
			listView.setRefreshTime(refreshText);
			// Restarting at page 1 in refresh mode makes HomeHandler, on message 1, replace the
			// lists with what the database holds instead of keeping them.
			currentPage = 1;
			loadMode = refreshMode;
			Logger.d("HomeFragment",">>>>>>>>>>onRefresh");
		    loadHomeData();
		    requestPage(currentPage+"");
		}
	}

	@Override
	public void onLoadMore() {
		if (canLoadMore) {
			currentPage++;
			loadMode = loadMoreMode;
			requestPage(currentPage+"");
		}
	}

	// Reads the night flag from sessionPrefs, so initData must have run; the list is redrawn only
	// once an adapter exists.
	public void refreshTheme() {
		listView.setIndicatorBackGround(sessionPrefs.isNightTheme());
		if (adapter != null) {
			listView.requestLayout();
			adapter.notifyDataSetChanged();
		}
	}

	// Picks night or day colours and divider; the divider drawable is set only while the fragment
	// is added, since getResources needs an attached activity, but the 1-pixel height is set
	// either way.
	public void applyTheme() {
		prefs = AppPreferences.getInstance(getActivity());
		nightMode = prefs.isNightTheme();
		if (nightMode) {
			retryLayout.setBackgroundResource(R.drawable.nt_retry_selector);
			contentLayout.setBackgroundColor(Color.parseColor("#1f1f1f"));
			statusText.setTextColor(Color.parseColor("#6a7481"));
			if (isAdded()) {
				listView.setDivider(getResources().getDrawable(
						R.drawable.nt_line));
			}
			listView.setDividerHeight(1);
		} else {
			retryLayout.setBackgroundResource(R.drawable.dy_retry_selector);
			contentLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			statusText.setTextColor(Color.parseColor("#000000"));
			if (isAdded()) {
				listView.setDivider(getResources().getDrawable(
						R.drawable.dy_line));
			}
			listView.setDividerHeight(1);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group,
			Bundle bundle) {
		rootView = inflater.inflate(R.layout.fragment_homepage_layout, group, false);
		bindViews();
		// Guarantees a list before its size is read below.
		if (bannerImages == null) {
			bannerImages = new ArrayList<HomePagerImage>();
		}

		// reload when nothing was stored yet or the stored data is older than ten minutes
		if (lastTime == 0 || (currentTime - lastTime) / (1000 * 60) > 10) {
			loadHomeData();
			requestPage(currentPage+"");
		}

		if (bannerImages.size() > 0) {
			listView.setImage(bannerImages);
		}



		// Cached topics: each article (type 0) gets its read flag from the database, then a new
		// adapter wraps the same topics list.
		if(topics.size() > 0){
			hideLoading();
			for (HomeTopic item : topics) {
				if (item.type == 0) {
					item.readed = dbHelper.hasReadedArticle(database,
							item.docId);
				}
			}
			adapter = new PagerListViewAdapter(getActivity(), topics,
					app, windowManager);

		}
						
	

		// The adapter may also remain from an earlier view, in which case it is attached to the
		// newly inflated list.
		if (adapter != null) {
			listView.setAdapter(adapter);
			listView.requestLayout();
			adapter.notifyDataSetChanged();
		}

		listView.setPullLoadEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		applyTheme();
		return rootView;
	}

	// Formats as yyyy-MM-dd HH:mm:ss and drops the first five characters, the year and its dash,
	// leaving MM-dd HH:mm:ss.
	public String formatTime(long time) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(time)).substring(5);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		if (adapter != null) {
			listView.requestLayout();
			adapter.notifyDataSetChanged();
		}

		super.onResume();
	}

	@Override
	public void onDestroyView() {
		System.err.println("HomeFragment>>onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		System.err.println("HomeFragment>>onDestroy()");
		unregister(themeReceiver);
		unregister(netReceiver);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		System.err.println("HomeFragment>>onDetach()");
		super.onDetach();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.retry_layout:
				showLoading();
				onRefresh();
				break;
			default:
				break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		topics.get(position - 2).docViews++;
		adapter.notifyDataSetInvalidated();
		intent = new Intent();
		if (position != 0) {
			HomeTopic item = (HomeTopic) listView.getItemAtPosition(position);
			if (item.type == 0) {
				ReadedArticle article = new ReadedArticle(item.docId);
				item.readed = true;
				dbHelper.insertReadedArticle(database, article);
				intent.setClass(getActivity(), ArticleActivity.class);
				PhoneArticle phoneArticle = new PhoneArticle(item.docId,
						item.folderId, item.docTitle, item.docBrief,
						item.cDate, item.docViews, item.images, false);
				intent.putExtra("article", phoneArticle);
				clickedPosition = position;
			} else {
				intent.setClass(getActivity(), TopicListActivity.class);
				intent.putExtra("topic", item);
			}
			
			Logger.d("HomeFragment", "homeFragment>>startActivityForResult");
			startActivity(intent);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// request the next page once the seventh row of a block of ten scrolls into view
		if (lastScrollEnd != firstVisibleItem + visibleItemCount) {
			if (firstVisibleItem + visibleItemCount > lastScrollEnd) {
				if ((firstVisibleItem + visibleItemCount) % 10 == 7
						&& canLoadMore) {
					// Example: rows 4 to 6 visible give 4 + 3 = 7, so the next page is requested
					// and 7 stored; sums 8 to 16 request nothing, and 17 asks again if canLoadMore
					// is set.
					currentPage++;
					Logger.i("pageryeshu",currentPage+"");
					loadMode = loadMoreMode;
					requestPage(currentPage+"");
					lastScrollEnd = firstVisibleItem + visibleItemCount;
				} else {
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		sessionPrefs = AppPreferences
				.getInstance(getActivity().getApplicationContext());
		nightMode = sessionPrefs.isNightTheme();
		userId = sessionPrefs.getUserId();
		dbHelper = UnbankDatabaseHelper.getInstance(getActivity());
		database = dbHelper.getWritableDatabase();
		app = (SoftApplication) getActivity().getApplicationContext();
		windowManager = getActivity().getWindowManager();
		lastTime = dbHelper.getRefreshTime(database, columnId);
		currentTime = System.currentTimeMillis();
		bannerImages = dbHelper.getHomePagerImages(database);
		topics = dbHelper.getHomeTopics(database);
		Logger.i("HomeFragment",
				"  lastTime      " + lastTime + "     currentTime  "
						+ currentTime);
		// Casting to MainActivity means this fragment works only inside MainActivity.
		screenWidth = ((MainActivity) getActivity()).getScreenWidth();
		// banner height keeps a 640:310 ratio to the screen
		bannerHeight = (((MainActivity) getActivity()).getScreenHeight() * 310) / 640;
		Logger.i("HomeFragment", "  w      " + screenWidth + "     h  " + bannerHeight);
		themeReceiver = new ThemeSwitchReceiver(this);

		IntentFilter filter = new IntentFilter("SwitchTheme");
		// The highest priority puts this receiver first when the broadcast is sent ordered.
		filter.setPriority(Integer.MAX_VALUE);
		getActivity().registerReceiver(themeReceiver, filter);
		}

}
