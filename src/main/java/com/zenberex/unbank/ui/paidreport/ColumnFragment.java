/*
 * Shows one column's article list in a pull-to-refresh ListView, starting from the first page
 * cached in the database and refreshing it over the network. Page requests go through
 * requestArticles, which blocks further loading until the response is applied. ArticlesCallback
 * then changes articles, the counters and the database, and posts messages to UiHandler. UiHandler
 * rebuilds or updates the adapter, re-enables loading and ends the refresh animation. loadMode
 * must be set before each request, because both the callback and the handler branch on it, and the
 * helper listener and receiver classes hold this fragment and use its package-visible fields.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.bean.entity.ReadedArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.activity.ArticleActivity;
import com.zenberex.unbank.ui.adapter.ArticleAdapter;
import com.zenberex.unbank.ui.receiver.NetReceiver;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 类描述：
 * <br/> description:文章列表界面
 */
@SuppressLint({ "SimpleDateFormat", "ResourceAsColor", "HandlerLeak" })
public class ColumnFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener{

	private FrameLayout contentLayout;
	private LinearLayout reloadButton;
	private LinearLayout statusLayout;
	private ProgressBar progressBar;
	private TextView statusText;
	private PullToRefreshView refreshView;
	ListView listView;
	// The list the adapter currently shows; it is replaced as a whole on refresh and appended to
	// on load-more.
	List<PhoneArticle> articles;
	ArticleAdapter adapter;
	private ImageView menuButton;
	
	// 当前文章点击位置
	private int clickedPosition;

	
	// Refresh time most recently written by ArticlesCallback for this column.
	ColumnRereshTime refreshTime;
	
	//默认刷新的页码
	protected int pageNumber = 1;
	
	//下拉刷新
	protected int REFRESH_MODE = 0;
	//上拉加载更多
	protected int LOAD_MORE_MODE = 1;
	
	// 当前加载方式
	int loadMode = 0;

	// Read from preferences in onCreate and sent with every list request.
	private String userId = null;

	// 上一次滚动事件的 下标位置
	private int lastScrollIndex = 0;

	/**此次加载的文章行数*/
	int newArticleCount = 0;
	/**此次加载中与前一页重复的数量*/
	int duplicateCount = 0;
	
	//提示
	TextView tipText;

	// 文章绑定栏目ID
	public int folderId;
	// 文章栏目名称
	public String folderName;

	/**界面布局*/
	private View rootView;

	private AppPreferences appSettings; 
	private AppPreferences themeSettings;

	// 数据库操作
	UnbankDatabaseHelper dbHelper;
	// Writable database opened in onCreate; the callback and the handler use it for the cache, the
	// read marks and the refresh times.
	SQLiteDatabase database;
	
	// False while a page request is in flight. UiHandler sets it back on message 1, so scroll
	// loads and footer loads cannot overlap.
	boolean canLoadMore = true;
	//网络监听
	private NetReceiver netReceiver;

	private Intent articleIntent;
	
	//夜间模式
	private boolean nightMode;

	private ThemeReceiver themeReceiver;
	
	// The host activity, cast in onAttach; ThemeReceiver reapplies the theme only while this is
	// set.
	ColumnSwitchListener switchListener;
	
	//UI处理类
	Handler handler = new UiHandler(this);
	
	// Filled by TouchTracker on each down and up event of the list.
	float touchDownX;
	float touchDownY;
	long touchDownTime;
	float touchUpX;
	float touchUpY;
	long touchUpTime;
	float touchMoveX;
	float touchMoveY;
	long touchDuration;

	
	// Static so UiHandler can pass it to a new ArticleAdapter; it is set from the activity in
	// onCreate.
	static WindowManager windowManager;

	//下拉刷新：重新加载第一页
	final void refreshArticles(){
		// When offline, message 1 is still sent so the pull-down animation ends; the page number
		// and the mode stay as they were.
		if (!NetUtil.isNetworkAvailable(app)) {
			showToast(R.drawable.mm_title_btn_refresh_disable,
					"网络异常，请稍候再试");
			
			handler.sendEmptyMessage(1);
		} else {
			// A stored time of 0 means this column was never refreshed, so the label is left as it
			// is. ArticlesCallback reads this column's value to choose between inserting and
			// updating the refresh-time row.
			lastRefreshTime = dbHelper.getRefreshTime(database, folderId);
			if(lastRefreshTime > 0){
				String lastUpdatedText = formatTime(lastRefreshTime);
				refreshView.setLastUpdated(lastUpdatedText);
			}
			
			// A refresh always asks for page 1, which resets paging for later load-more requests.
			pageNumber = 1;
			
			// Set before the request because ArticlesCallback and UiHandler read this column's
			// loadMode when the response arrives.
			loadMode = REFRESH_MODE;
			
			requestArticles(folderId+"", pageNumber+"", null, null);
		}
	}
	
	//结束刷新与加载动画
	final void finishRefresh(){
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}
	
	//回滚页码
	final void rollbackPage() {
		// Undoes the increment made before a load-more request. lastScrollIndex also drops by one
		// so the same scroll position can trigger the request again: after a failed load at 11 it
		// becomes 10, and the next onScroll that reports 11 passes both checks.
		pageNumber--;
		lastScrollIndex--;
	}
	
	// It holds whichever value onResume or refreshArticles read last for this column, and must be
	// set before any response is handled.
	Long lastRefreshTime;
	// Time of the last onResume check, in milliseconds.
	private static Long nowTime;
	
	// Current time with an underscore between the date and the time, used as the header label when
	// onResume forces a refresh.
	@SuppressLint("SimpleDateFormat") private String currentTimeText(){
		Date currentTime = new Date(System.currentTimeMillis());
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss");
		String currentTimeText = format.format(currentTime);
		return currentTimeText;
	}
	
	
	
	// Status overlay shown from bindViews until updateEmptyView runs after the first response.
	private void showLoading() {
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		statusText.setText("加载中.....");
		statusText.setVisibility(View.VISIBLE);
	}

	// Error state with a reload prompt, shown when the list is still empty after a load.
	private void showLoadError(){
		statusLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		statusText.setText("网络异常\n请点击页面刷新");
		statusText.setVisibility(View.VISIBLE);
	}
	
	private void hideStatus(){
		statusLayout.setVisibility(View.GONE);
	}
	
    // Copies the column id and name from the recorder; onSaveInstanceState keeps them across
    // recreation.
    public static ColumnFragment newInstance(ColumnRecoder recoder) {
    	ColumnFragment fragment = new ColumnFragment();
		Logger.verbose("MainFragment", "item =   "+recoder.toString());
		
		fragment.folderId = recoder.folderId;
		fragment.folderName = recoder.folderName;
        return fragment;
    }
	
	
	/**
	 *   请求进行 首页中 资讯列表  的读取
	 *   
	 * @param columnId  ： folderId 即文章栏目ID
	 */
	void requestArticles(String columnId, String from, String step, String mode){
		
		// When offline, no request is sent and message 1 ends the animations; canLoadMore is left
		// unchanged.
		if(!NetUtil.isNetworkAvailable(getActivity())){
			showToast(R.drawable.mm_title_btn_refresh_disable,"网络异常，请稍候再试");
			// The first offline call registers a NetReceiver that reports to handler.
			if (netReceiver == null) {
				netReceiver = new NetReceiver(handler);
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				getActivity().registerReceiver(netReceiver, filter);
			}
			
			handler.sendEmptyMessage(1);
		}else {
			// 当前无法继续加载更多
			canLoadMore = false;
			Logger.debug("MainFragment", "线程开始时间");
			
			// canLoadMore stays false until UiHandler handles message 1, which the callback sends
			// on every response path.
			ServerRequest netRequest = RequestMaker.getInstance().createArticleListRequest(userId, columnId+"", from+"",step,mode);
			
			app.requestNetWork(netRequest, new ArticlesCallback(this, columnId));
		}
	}

	@Override
	public void initData() {
	}
	
	@SuppressLint("NewApi") public void bindViews() {
		// Every view is looked up in rootView, so onCreateView must inflate it before calling
		// this.
		tipText = (TextView) rootView.findViewById(R.id.refresh_tip_text);
		contentLayout = (FrameLayout) rootView.findViewById(R.id.content_layout);
		reloadButton = (LinearLayout) rootView.findViewById(R.id.reload_button);
		statusLayout = (LinearLayout) rootView.findViewById(R.id.load_status_layout);
		
		//初始化页面状态
		progressBar = (ProgressBar) rootView.findViewById(R.id.status_progressBar);
		statusText = (TextView) rootView.findViewById(R.id.status_textView);
		
		//展示加载中状态
		showLoading();
		
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.pull_to_refresh_view);
		listView = (ListView) rootView.findViewById(R.id.lv_home_fragment_articles);
		//记录列表的触摸位置与时间
		listView.setOnTouchListener(new TouchTracker(this));
		menuButton = (ImageView) rootView.findViewById(R.id.btn_search);
		menuButton.setOnClickListener(this);
		
		reloadButton.setOnClickListener(this);
		
	}

	
	/**更新当前页面状态*/
	public void updateEmptyView() {
		// An empty list after a load shows the error state; any article hides the overlay.
		if(articles.size() <= 0){
			showLoadError();
		}else{
			hideStatus();
		}
	}
	
	/**更新列表显示*/
	public void refreshList(){
		listView.requestLayout();
		adapter.notifyDataSetChanged();
	}
	
	
	/**初始化界面主题样式*/
	public void applyTheme() {
		// Reads the night-mode flag on each call, so calling this after a SwitchTheme broadcast
		// picks up the new setting.
		themeSettings = AppPreferences.getInstance(getActivity());
		nightMode = themeSettings.isNightTheme();

		// 初始化页面布局颜色
		if(nightMode){
			reloadButton.setBackgroundResource(R.drawable.button_reload_nightmode_selector);
			contentLayout.setBackgroundColor(Color.parseColor("#1f1f1f"));
			statusText.setTextColor(Color.parseColor("#6a7481"));
			listView.setDivider(getResources().getDrawable(R.drawable.list_divider_night));
			listView.setDividerHeight(1);
		}else{
			reloadButton.setBackgroundResource(R.drawable.button_reload_selector);
			contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			statusText.setTextColor(Color.parseColor("#000000"));
			listView.setDivider(getResources().getDrawable(R.drawable.list_divider_day));
			listView.setDividerHeight(1);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		Logger.debug("MainFragment", "onCreateView");

		//初始化视图
		rootView = inflater.inflate(R.layout.fragment_main, container, false);
		bindViews();

		// Guards against a null list before the size check below.
		if (articles == null) {
			articles = new ArrayList<PhoneArticle>();
		}


		// With cached articles the list shows at once, with read marks taken from the database;
		// otherwise the loading overlay stays until a response arrives.
		if (articles.size() > 0) {
			//展示文章列表
			hideStatus();
			
			for (PhoneArticle article : articles) {
				article.readed = dbHelper.hasReadedArticle(database, article.docId);
			}
			adapter = new ArticleAdapter(getActivity(),articles, app, windowManager);
			listView.setAdapter(adapter);
			listView.requestLayout();
			adapter.notifyDataSetChanged();
		}
		
		
		//下拉监听
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener(this));
		//加载更多
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener(this));
		
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(this);
		listView.setOnScrollListener(this);

		
		applyTheme();

		return rootView;
	}


	public String formatTime(long time){
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// substring(5) drops the year and its dash, leaving month-day hour:minute:second.
		String timeText = format.format(new Date(time)).substring(5);
		return timeText;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// The host activity must implement ColumnSwitchListener, or this cast throws
		// ClassCastException.
		switchListener = (ColumnSwitchListener) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("MainFragment", "onCreate");

		// 恢复数据
		if (savedInstanceState != null) {
			// On recreation the column id and name come from the saved bundle; the id was saved as
			// a string and is parsed back here.
			String folderIdText = savedInstanceState.getString("folderId");
			folderName = savedInstanceState.getString("folderName");
			
			folderId = Integer.valueOf(folderIdText);
		}

		appSettings = AppPreferences.getInstance(getActivity().getApplicationContext());
		userId = appSettings.getUserId();
		
		dbHelper = UnbankDatabaseHelper.getInstance(getActivity());
		database = dbHelper.getWritableDatabase();
		
		app = (SoftApplication) getActivity().getApplicationContext();

		windowManager = getActivity().getWindowManager();
		
		// 准备数据
		articles = dbHelper.queryFirstPageArticles(database, folderId);
		
		//主题切换监听
		themeReceiver = new ThemeReceiver(this);
		// Registered with the highest priority; onDestroy unregisters it.
		IntentFilter filter = new IntentFilter("SwitchTheme");
		filter.setPriority(Integer.MAX_VALUE);
		getActivity().registerReceiver(themeReceiver, filter);
		
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("folderId", folderId+"");
		outState.putString("folderName", folderName);
		super.onSaveInstanceState(outState);
	}


	@Override
	public void onStart() {
		super.onStart();
	}

	
	/**
	 * 界面主动刷新：当前文章列表距离 上次加载超过10分钟
	 */
	@Override
	public void onResume() {
		Logger.info("界面刷新", folderName);
		//判断当前时间与上次刷新时间差值 是否大于10分钟
		lastRefreshTime = dbHelper.getRefreshTime(database, folderId);
		
		// The check below uses elapsed whole minutes since the stored refresh. Integer division
		// turns 10 min 59 s into 10, which does not force a refresh, while 11 minutes does. A
		// stored 0, meaning never refreshed, always forces one.
		nowTime = System.currentTimeMillis();
		
		Logger.verbose("MainFragment", "onResume   *^^*  "+(nowTime - lastRefreshTime)/(1000 * 60));
		
		if(lastRefreshTime == 0 || ((nowTime - lastRefreshTime)/(1000 * 60)) > 10){
			
			refreshView.setLastUpdated(currentTimeText());
			
			refreshView.headerRefreshing();
		}
		
		
		// Redraws an existing adapter so changes made to the articles while away, such as read
		// flags set in onItemClick, are shown.
		if(adapter != null) {
			listView.requestLayout();
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	

	
	@Override
	public void onDestroyView() {
		System.err.println("MainFragment>>onDestroyView()");
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		System.err.println("MainFragment>>onDestroy()");
		unregister(themeReceiver);
		unregister(netReceiver);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		System.err.println("MainFragment>>onDetach()");
		super.onDetach();
		
	}
	
	@Override
	public void onClick(View view) {
		 switch (view.getId()) {
			case R.id.reload_button:
				// Shows the loading overlay first; message 1, sent on either path of
				// refreshArticles, later replaces it through updateEmptyView.
				showLoading();
				refreshArticles();
				break;
			case R.id.btn_search:
				switchListener.onColumnSelected(folderId);
				break;
			default:
				break;
		}
		
	}
	
	@Override
	public void onItemClick(AdapterView<?> view, View itemView, int position, long id) {
		// Counts the view locally and stores a read record before opening ArticleActivity with the
		// article as an extra.
		articles.get(position).docViews++;
		adapter.notifyDataSetInvalidated();
		
		Logger.verbose("MainFragment", " 位置      "+position);
		
		articleIntent = new Intent();
		articleIntent.setClass(getActivity(), ArticleActivity.class);
		
		PhoneArticle article = (PhoneArticle)listView.getItemAtPosition(position);
		ReadedArticle readed = new ReadedArticle(article.docId);
		article.readed = true;
		dbHelper.insertReadedArticle(database, readed);
		
		articleIntent.putExtra("article", article);
		
		clickedPosition = position;
		
		Logger.debug("MainFragment", "mainFragment>>startActivityForResult");
		
		startActivity(articleIntent);
	}

	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
	    int visibleItemCount, int totalItemCount) {
		// Returns early when the visible end index has not changed since the last event.
		if(lastScrollIndex == (firstVisibleItem + visibleItemCount))  
        	return;
		// Only forward scrolling past the last recorded end counts.
		if (firstVisibleItem + visibleItemCount > lastScrollIndex) {  
        	// Fires when firstVisibleItem + visibleItemCount is 11, 31, 51 and so on; for example,
        	// first item 5 with 6 visible gives (5 + 6 + 1) % 20 == 12.
        	if ((firstVisibleItem + visibleItemCount + 1) % 20 == 12) {  
        		if(canLoadMore) {
        			pageNumber++;
        			loadMode = LOAD_MORE_MODE;
        			
        			requestArticles(folderId+"", pageNumber+"",null,null);
        		}
            }  
        	lastScrollIndex = (firstVisibleItem + visibleItemCount);  
        }  
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Every scroll state falls through to break, so state changes have no effect.
		switch (scrollState) {  
        case SCROLL_STATE_FLING:  
            break;  
        case SCROLL_STATE_IDLE:  
            break;  
        case SCROLL_STATE_TOUCH_SCROLL:  
            break;
        default: 
            break;  
        }  
	}

	@Override
	public void initView() {
	}
	
}
