/*
 * Shows a grid of paid reports built from paged topic requests, with pull gestures that reload
 * page one or fetch the next page. onCreate sets up the database and application handles,
 * onCreateView inflates the layout once and wires the grid and refresh listeners, and initData
 * registers a theme receiver and requests the current page. Responses go to
 * ReportResponseListener, which fills reports and the database according to the static loadMode
 * and then posts message 1 to ReportHandler, which redraws the grid and ends both refresh
 * animations. The page counter, report list, adapter and handler are package fields shared with
 * those helper classes.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.PaidReport;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.activity.ReportOnlineActivity;
import com.zenberex.unbank.ui.adapter.ReportImageAdapter;
import com.zenberex.unbank.ui.receiver.NetReceiver;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.util.ArrayList;

/**
 * 收费报告
 */
@SuppressLint({ "ValidFragment", "HandlerLeak" })
public class PaidReportFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	private View rootView;

	// Static, so all instances share it; it starts at 0, equal to REFRESH_MODE, and only
	// loadFirstPage assigns it in this code.
	static int loadMode = 0;
	UnbankDatabaseHelper dbHelper;
	SQLiteDatabase database;

	private AppPreferences appPrefs;
	// Cleared and filled in place by ReportResponseListener, and handed to the adapter in
	// setupViews.
	ArrayList<PaidReport> reports = new ArrayList<PaidReport>();

	PullToRefreshView refreshView;
	// Reset to 1 by loadFirstPage and incremented by FooterRefreshListener2 before it requests the
	// next page.
	protected int pageNumber = 1; // 用于填充参数
	// ReportResponseListener compares these against loadMode to choose between replacing and
	// appending results.
	protected int REFRESH_MODE = 0;
	protected int LOAD_MORE_MODE = 1;

	private GridView gridView;
	ReportImageAdapter adapter;

	private AppPreferences prefs;
	private boolean nightMode;
	protected SoftApplication application;
	private ThemeChangeReceiver themeReceiver;
	private NetReceiver netReceiver;

	private ArrayList<String> urls = new ArrayList<String>();
	private boolean isLoading = false;

	/**
	 * 初始化控件
	 */
	private void setupViews() {
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14353&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14352&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14350&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14349&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14348&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14346&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14347&fontSize=17");
		urls.add("http://banker.example:8080/banker/document/details.action?userId=10001&imei=000000000000000&docId=14339&fontSize=17");

		// Needs rootView already inflated; onCreateView calls this only on the first inflation.
		refreshView = (PullToRefreshView) rootView.findViewById(R.id.refresh_myreport);
		gridView = (GridView) rootView.findViewById(R.id.gridview_paidreport);
		adapter = new ReportImageAdapter(reports, getActivity());
		gridView.setAdapter(adapter);
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		gridView.setOnItemClickListener(this);
		// HeaderRefreshListener2 reloads from page one, while FooterRefreshListener2 advances
		// pageNumber and loads the next page.
		refreshView.setOnHeaderRefreshListener(new HeaderRefreshListener2(this));
		refreshView.setOnFooterRefreshListener(new FooterRefreshListener2(this));
	}

	/**
	 * 停止刷新
	 */
	final void stopRefreshing() {
		// Both completions are called because message 1 carries no record of which gesture started
		// the load.
		refreshView.onHeaderRefreshComplete();
		refreshView.onFooterRefreshComplete();
	}

	/**
	 * 加载第一个页面
	 */
	final void loadFirstPage() {
		// Offline, message 1 is still sent so the spinner stops, and pageNumber and loadMode stay
		// unchanged.
		if (!NetUtil.isNetworkAvailable(application)) {
			showToast(R.drawable.ic_launcher, "网络异常，请稍候再试");
			handler.sendEmptyMessage(1);
		} else {
			// Page 1 with REFRESH_MODE makes the response replace the stored topics and the list
			// instead of appending to them.
			pageNumber = 1;
			loadMode = REFRESH_MODE;
			loadPage(pageNumber + "");
		}
	}

	/*
	 * 加载页面
	 */
	void loadPage(String pageNumber) {
		// Offline, a NetReceiver holding the handler is registered at most once because of the
		// null check, then message 1 stops the spinner.
		if (!NetUtil.isNetworkAvailable(getActivity())) {
			showToast(R.drawable.ic_launcher, "网络异常，请稍候再试");
			if (netReceiver == null) {
				netReceiver = new NetReceiver(handler);
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 监听网络变化
				getActivity().registerReceiver(netReceiver, filter);
			}
			handler.sendEmptyMessage(1);
		} else {
			// The page number string and the stored user id form the topics request, and the reply
			// goes to ReportResponseListener.
			ServerRequest request = RequestMaker.getInstance().getTopics(pageNumber, AppPreferences.getInstance(
					getActivity().getApplicationContext()).getUserId());
			application.requestNetWork(request, new ReportResponseListener(this));
		}
	}

	// Built with the fragment, so it exists before any load posts message 1; the no-argument
	// Handler binds to the constructing thread's looper.
	ReportHandler handler = new ReportHandler(this);

	public void onSwitchTheme() {
	}

	@Override
	public void initView() {
	}

	// prefs is assigned only in initData, so this needs initData to have run first.
	public void refreshTheme() {
		nightMode = prefs.isNightTheme();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view tree is kept across calls, so setup and listener binding happen once and later
		// calls reuse it.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_paidreport, container, false);
			Logger.info("PaidReportFragment", "启动加载");
			setupViews();
			bindListeners();
		}
		refreshTheme();
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The database and application set here are used by loadFirstPage, loadPage and
		// ReportResponseListener.
		dbHelper = UnbankDatabaseHelper.getInstance(getActivity());
		database = dbHelper.getWritableDatabase();
		appPrefs = AppPreferences.getInstance(getActivity().getApplicationContext());
		application = (SoftApplication) getActivity().getApplicationContext();
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onStart() {
		Logger.debug("PaidReportFragment", "  onStart()  ");
		super.onStart();
	}

	@Override
	public void onPause() {
		Logger.debug("PaidReportFragment", "  onPause()  ");
		super.onPause();
	}

	@Override
	public void onStop() {
		Logger.debug("PaidReportFragment", "  onStop()  ");
		super.onStop();
	}

	@Override
	public void onDestroy() {
		Logger.debug("PaidReportFragment", "  onPause()  ");
		// themeReceiver is set only in initData and netReceiver only after an offline loadPage, so
		// either may still be null here.
		unregister(themeReceiver);
		unregister(netReceiver);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Any tapped cell opens the same activity; position and id are not passed on.
		Intent intent = new Intent(getActivity(), ReportOnlineActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		prefs = AppPreferences.getInstance(getActivity());
		// 注册切换
		themeReceiver = new ThemeChangeReceiver(this);
		IntentFilter filter = new IntentFilter("SwitchTheme");
		// Highest priority puts this receiver first among ordered receivers of the SwitchTheme
		// action.
		filter.setPriority(Integer.MAX_VALUE);
		getActivity().registerReceiver(themeReceiver, filter);

        // Requests the current pageNumber, 1 on a fresh fragment, under whatever loadMode holds.
        loadPage("" + pageNumber);
	}
}
