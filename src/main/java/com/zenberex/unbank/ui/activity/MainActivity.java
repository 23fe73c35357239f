/*
 * Runs the app's main screen: a ViewPager of columns with a page indicator, left and right sliding
 * menus, and a fragment container that swaps in the search, web and report fragments. onCreate
 * calls initData, initSlidingMenu, initViews and locateThenLoad in that order, then puts a home
 * column first and binds the pager. showSearchFragment and showMainFragment switch inSearchMode,
 * the pager and the container together, and the back key, the swipe gesture and the menu button
 * all return through showMainFragment. Actions that need a login or a column edit are parked in
 * fields and finished in onResume. It also downloads an APK, reports progress to handler and hands
 * the file to the installer.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.bean.entity.LeftMenuItem;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.adapter.ColumnPagerAdapter;
import com.zenberex.unbank.ui.adapter.MainFragmentAdapter;
import com.zenberex.unbank.ui.paidreport.ColumnSwitchListener;
import com.zenberex.unbank.ui.paidreport.LeftMenuFragment;
import com.zenberex.unbank.ui.paidreport.OnLeftMenuListener;
import com.zenberex.unbank.ui.paidreport.PaidReportFragment;
import com.zenberex.unbank.ui.paidreport.PaidReportFragment2;
import com.zenberex.unbank.ui.paidreport.RightMenuFragment;
import com.zenberex.unbank.ui.paidreport.SearchFragment;
import com.zenberex.unbank.ui.paidreport.WebFragment;
import com.zenberex.unbank.ui.receiver.NetReceiver;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.ui.widget.WindowToast;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends SlidingFragmentActivity
		implements
			View.OnClickListener,
			OnLeftMenuListener,
			ColumnSwitchListener {

	/**
	 * Shared preferences, assigned in initData; sendStartUp and the click handlers read them, so
	 * initData must run first.
	 */
	static AppPreferences prefs;
	/**
	 * True only on the very first launch: initData reads the flag before clearing it in
	 * preferences. It chooses between loading from the network only and showing cached modules
	 * first.
	 */
	static boolean initialized = false;
	protected static String sortOrder = "DESC";
	private static LeftMenuFragment leftMenuFragment;

	/**
	 * Refreshed from app.getNeedClear() on every onResume; it picks which branch the clean-cache
	 * tap takes in onClickEvent.
	 */
	private boolean needClearCache;
	ViewPager viewPager;
	private MainFragmentAdapter customColumnAdapter;
	ColumnPagerAdapter columnAdapter;

	com.viewpagerindicator.PageIndicator pageIndicator;
	List<ColumnRecoder> columnList;
	RightMenuFragment rightMenuFragment;
	private SearchFragment searchFragment;
	private PaidReportFragment2 messageFragment;
	private PaidReportFragment columnFragment;

	private DisplayMetrics metrics;
	private int screenWidth;
	private int screenHeight;
	boolean downloadFinished;
	Notification notification;
	NotificationManager nm;

	File apkFile;
	/**
	 * Percent of the APK written so far, 0 to 100, updated by downloadApk for the handler to read.
	 */
	int downloadProgress;
	SizedDialog searchDialog;
	/**
	 * Both dialogs are created lazily on first use and reused; their listeners and text are set
	 * again on every show.
	 */
	SizedDialog tipDialog;

	private String screenSize;
	private String latitude;
	private String longitude;
	String cityName;

	SlidingMenu slidingMenu;
	Thread locationThread;
	private NetReceiver netReceiver;
	private WebFragment listFragment;

	private RelativeLayout titleBar;
	private TextView titleText;

	// 第一次按返回按钮时间
	private long lastBackPressTime;
	// 手指按下 X的坐标
	private float touchDownX;
	// 手指按下 Y的坐标
	private float touchDownY;
	/**
	 * Taken at ACTION_DOWN and compared with the time of each ACTION_MOVE to get the swipe speed
	 * in dispatchTouchEvent.
	 */
	private long touchDownTime;
	private long touchUpTime;
	private long touchDuration;
	// 手指抬起 X的坐标
	private float touchUpX;
	// 手指抬起 Y的坐标
	private float touchUpY;
	// 手指滑动 X的距离
	private float deltaX;
	// 手指滑动 Y的距离
	private float deltaY;
	private ImageView logoImage;
	private RelativeLayout headerLayout;
	private LinearLayout contentLayout;
	protected SoftApplication app;

	private String location;

	SQLiteDatabase database;
	UnbankDatabaseHelper dbHelper;
	private ImageButton menuButton;
	private ImageButton searchButton;
	private ImageView logoView;
	ImageView redDot;
	/**
	 * Whether the search or report container is shown instead of the column pager; it also turns
	 * the menu button into a back button.
	 */
	protected int startPage = 1;
	protected String docIdKey = "doc_id";
	/**
	 * Set to "CustomColumnActivity" by the logo tap so that the next onResume rebuilds the pager
	 * from the database, then reset to null.
	 */
	String pendingColumn = null;
	boolean inSearchMode = false;
	private String pendingActivity = null;
	/**
	 * Login-gated action waiting for onResume: 0 none, 1 stow, 2 messages, 3 comments. The next
	 * onResume always resets it to 0, whether or not the user logged in.
	 */
	private int pendingLoginAction = 0;

	// 跳转到设置页面
	private void openSettings() {
		startActivity(new Intent(MainActivity.this, SettingActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	private void openRecommended() {
		startActivity(new Intent(MainActivity.this,
				RecommendedApplicationsActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	// 加载栏目列表
	final void loadHomeData() {
		// Without a connection the request is skipped and only a toast is shown; nothing retries
		// it from here.
		if (!NetUtil.isNetworkAvailable(MainActivity.this)) {
			showToast(R.drawable.ok, "网络异常，请稍候再试");
			return;
		} else {
			ServerRequest request = RequestMaker.getInstance().getModuleList();
			// The module list arrives asynchronously through ModuleListCallback, so columnList may
			// still be the cached or empty list when onCreate binds the pager.
			app.requestNetWork(request, new ModuleListCallback(this));
		}
	}

	// 定位
	private void locateThenLoad() {
		// A latitude and longitude that both read "0.0" are treated as not yet known.
		latitude = String.valueOf(app.getLatitude());
		longitude = String.valueOf(app.getLongitude());
		Logger.info("MainActivity", "经纬度" + latitude + "   " + longitude);

		if (latitude.equals("0.0") && longitude.equals("0.0")) {

			Logger.info("MainActivity", "未获取经纬度");

			// With no fix, an AppForegroundWatcher thread is started instead of geocoding. With a
			// fix, sendLocation passes "lat,lng" to GeocodeTask, for example "31.2,121.5".
			locationThread = new Thread(new AppForegroundWatcher(this));
			locationThread.start();

		} else {

			Logger.info("MainActivity", "已获取经纬度");

			sendLocation(latitude, longitude);

		}
	}

	final void sendStartUp() {
		ServerRequest request;
		// The password is sent only for a logged-in user; otherwise it stays null.
		String password = null;
		if (app.isLogin()) {
			password = prefs.getPassword();
		}
		// Without a network it returns before touching the first-startup flag, so the "UC" marker
		// is still sent on the next call that has a connection.
		if (!NetUtil.isNetworkAvailable(getApplicationContext())) {
			return;
		}
		if (prefs.isFirstStartUp()) {
			request = RequestMaker.getInstance().startUp(prefs.getUserId(),
					password, latitude, longitude, cityName,
					app.getAppVersionName(), screenSize,
					app.getNetType(), app.getOperatorName(), "UC");
			// Cleared right after the request is built, so only the first networked start-up
			// carries "UC"; later calls pass null in that position.
			prefs.setFirstStartUp(false);
		} else {
			request = RequestMaker.getInstance().startUp(prefs.getUserId(),
					password, latitude, longitude, cityName,
					app.getAppVersionName(), screenSize,
					app.getNetType(), app.getOperatorName(), null);
		}
		app.requestNetWork(request, new CheckInfoCallback(MainActivity.this));
	}

	// 通知栏提示
	final void showUpdateNotification() {
		// A MAIN/LAUNCHER intent with NEW_TASK and RESET_TASK_IF_NEEDED, so tapping the
		// notification brings back the app's task the way the launcher would.
		Intent intent = new Intent(MainActivity.this, MainActivity.class);
		intent.setAction(android.content.Intent.ACTION_MAIN);
		intent.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

		PendingIntent contentIntent = PendingIntent.getActivity(
				MainActivity.this, 0, intent, 0);
		notification.icon = R.drawable.icon;
		notification.tickerText = "诉讼人";
		final RemoteViews contentView = new RemoteViews(
				getPackageName(), R.layout.notification_item);
		notification.contentView = contentView;
		notification.contentIntent = contentIntent;
		// Always uses id 0, so each call replaces the previous notification. It reuses the single
		// Notification object built in initData.
		nm.notify(0, notification);
	}

	private void initSlidingMenu(Bundle savedInstanceState) {

		// 获取SlidingMenu对象
		slidingMenu = getSlidingMenu();
		//设置滑动模式为左右滑出同时打开菜单
		slidingMenu.setMode(SlidingMenu.LEFT_RIGHT);

		// 创建左右两侧菜单的fragment
		leftMenuFragment = new LeftMenuFragment();
		// leftMenuFragment is static and is replaced on every onCreate, so it always refers to the
		// fragment of the newest activity instance.
		rightMenuFragment = new RightMenuFragment();

		// 左侧菜单布局
		setBehindContentView(R.layout.menu_frame_one);
		getSupportFragmentManager().beginTransaction().add(R.id.menu_frame, leftMenuFragment).commit();

		slidingMenu.setSecondaryMenu(R.layout.menu_frame_two);
		getSupportFragmentManager().beginTransaction().add(R.id.menu_frame_two, rightMenuFragment).commit();

		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setSecondaryShadowDrawable(R.drawable.shadowright);
		slidingMenu.setFadeDegree(0.5f);

		// Menus open only when a drag starts within the 100-pixel margin, so horizontal paging in
		// the ViewPager still reaches the pager.
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setTouchmodeMarginThreshold(100);
		slidingMenu.setBehindOffset(50);

		// Uses screenWidth from initData, which must run first; on a 1080-pixel-wide screen each
		// menu is (int)(1080 × 0.75) = 810 pixels wide.
		slidingMenu.setBehindWidth((int) (screenWidth * 0.75));

		// 接受打开和关闭监听
		slidingMenu.setOnOpenListener(new MainSlidingOpenListener(this));
		slidingMenu.setOnCloseListener(new MainSlidingClosedListener(this));
	}

	void installApk(File file) {
		// NEW_TASK plus ACTION_VIEW with the package-archive MIME type passes the file URI to the
		// system package installer.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}

	/**
	 * 以经纬度启动异步任务
	 *
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 */
	private void sendLocation(String latitude, String longitude) {
		// Passes one "latitude,longitude" string to GeocodeTask.
		GeocodeTask task = new GeocodeTask(MainActivity.this);
		task.execute(latitude + "," + longitude);
	}

	void showTip(String text) {
		if (tipDialog == null) {
			tipDialog = new SizedDialog(this,
					R.layout.alertdialog_tip_layout,
					R.style.CustomProgressDialog);
		}

		// The window attributes are applied again on each show, which keeps a light 0.1 dim behind
		// the reused dialog.
		WindowManager.LayoutParams lp = tipDialog.getWindow()
				.getAttributes();
		lp.dimAmount = 0.1f;
		tipDialog.getWindow().setAttributes(lp);
		tipDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		LinearLayout layout = (LinearLayout) tipDialog
				.findViewById(R.id.dialoglayout);

		TextView okButton = (TextView) tipDialog.findViewById(R.id.ok);
		TextView cancelButton = (TextView) tipDialog
				.findViewById(R.id.cancel);
		TextView tipText = (TextView) tipDialog
				.findViewById(R.id.tipText);

		// The theme is read from preferences on every show, so the dialog follows a theme change
		// made while the activity is alive.
		if (AppPreferences.getInstance(getApplicationContext()).isNightTheme()) {
			layout.setBackgroundResource(R.drawable.dialog_background_night);
			tipText.setTextColor(Color.parseColor("#106fbd"));
			okButton.setTextColor(Color.parseColor("#97a5b5"));
			cancelButton.setTextColor(Color.parseColor("#97a5b5"));
		} else {
			layout.setBackgroundResource(R.drawable.dialog_background_day);
			tipText.setTextColor(Color.parseColor("#7A7A7A"));
			okButton.setTextColor(Color.parseColor("#106FBD"));
			cancelButton.setTextColor(Color.parseColor("#106FBD"));
		}

		// A null or empty text keeps whatever the tip already shows, either the layout default or
		// the last message.
		if (text != null && text.length() > 0) {
			tipText.setText(text);
		}

		okButton.setOnClickListener(new MainFirstActionListener(this));
		cancelButton.setOnClickListener(new MainSecondActionListener(this));
		tipDialog.show();

	}

	final void showDialog(String text, final String url) {

		if (searchDialog == null) {
			searchDialog = new SizedDialog(this, R.layout.customdialog,
					R.style.CustomProgressDialog);
		}
		WindowManager.LayoutParams lp = searchDialog.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		searchDialog.getWindow().setAttributes(lp);
		searchDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		Button btn_ok = (Button) searchDialog.findViewById(R.id.btn_ok);
		Button btn_cancel = (Button) searchDialog
				.findViewById(R.id.btn_cancel);
		TextView tv_tips = (TextView) searchDialog.findViewById(R.id.tv_tips);
		// The tips line is made visible only when text is given; an empty text leaves its
		// visibility as the layout or an earlier call set it.
		if (text != null && text.length() > 0) {
			tv_tips.setText(text);
			tv_tips.setVisibility(View.VISIBLE);
		}

		// The download URL goes to UpgradeClickListener; the cancel button gets a separate dismiss
		// listener.
		btn_ok.setOnClickListener(new UpgradeClickListener(this, url));
		btn_cancel.setOnClickListener(new MainDismissListener(this));

		searchDialog.show();

	}

	private void showSearchFragment(int columnId) {
		titleText.setText("搜索");

		Logger.debug("MainActivity", "showSearchFragment");
		// With inSearchMode set (a column chosen from a menu), sliding is disabled and the menu
		// button becomes a back arrow. Otherwise, when called from the left menu, the left menu is
		// put in search mode and the normal buttons stay.
		if (inSearchMode) {
			slidingMenu.setSlidingEnabled(false);
			menuButton.setImageResource(R.drawable.top_bar_back_icon);
			searchButton.setVisibility(View.GONE);
			redDot.setVisibility(View.INVISIBLE);
		} else {
			leftMenuFragment.setSearchMode(true);
			menuButton.setImageResource(R.drawable.top_menu_icon);
			searchButton.setVisibility(View.VISIBLE);
		}
		viewPager.setVisibility(View.GONE);
		findViewById(R.id.fragmentcontainer)
				.setVisibility(View.VISIBLE);
		((View) pageIndicator).setVisibility(View.GONE);
		logoView.setVisibility(View.GONE);
		searchFragment.clearSearchPanel();
		// -1 means no category filter (null); any other id becomes its decimal string, for example
		// 12 gives "12".
		if (columnId == -1) {
			searchFragment.categoryId = null;
		} else {
			searchFragment.categoryId = columnId + "";
		}
		// All four fragments are hidden and the search fragment is shown again in the same
		// transaction, so only it ends up visible. Callers that want another fragment commit a
		// second transaction after this one.
		getSupportFragmentManager().beginTransaction().hide(searchFragment)
				.hide(listFragment).hide(columnFragment).hide(messageFragment)
				.show(searchFragment).commit();
	}

	final void downloadApk(String apkName, String apkUrl) {
		InputStream is = null;
		FileOutputStream fos = null;
		// With no mounted external storage it clears the upgrading flag, posts message 6 and
		// returns without opening a connection.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			app.isAppUpgrading = false;
			handler.sendEmptyMessage(6);
			return;
		}
		// Reads the network and writes the file synchronously, so it has to run off the main
		// thread.
		try {
			File dir = new File(getApkDirectory());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			URL url = new URL(apkUrl);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Asking for the identity encoding keeps the reported content length equal to the
			// bytes actually read, so the percentage can reach 100.
			connection.setRequestProperty("Accept-Encoding", "identity");
			is = connection.getInputStream();
			double length = connection.getContentLength();
			apkFile = new File(getApkDirectory() + "/" + apkName);

			fos = new FileOutputStream(apkFile);
			long lastSendTime = System.currentTimeMillis();
			byte[] buffer = new byte[1024];
			double count = 0;
			do {
				int len = is.read(buffer);
				if (len != -1) {
					fos.write(buffer, 0, len);
					count += len;
					// For example, 512000 of 1024000 bytes gives (int)(0.5 × 100) = 50.
					downloadProgress = (int) (count / length * 100);
					// Message 7 is posted at most once every 500 ms, which limits how often the
					// handler is woken; downloadProgress itself is updated on every chunk.
					if (System.currentTimeMillis() - lastSendTime > 500) {
						handler.sendEmptyMessage(7);
						lastSendTime = System.currentTimeMillis();
					}
				} else {
					// End of stream posts message 8 and sets downloadFinished, which is the only
					// way the loop ends without an exception.
					handler.sendEmptyMessage(8);
					downloadFinished = true;
					fos.flush();
				}
			} while (!downloadFinished);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The finally block always clears isAppUpgrading, on success, on an exception or after
			// an early return, so a later upgrade can start.
			app.isAppUpgrading = false;
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	public static String getApkDirectory() {
		File sd = Environment.getExternalStorageDirectory();
		// Used only when getExternalStorageDirectory returns null; otherwise the result is that
		// directory's absolute path followed by "/Unbank/apk".
		String dir = "/mnt/sdcard";
		if (sd != null) {
			dir = new StringBuilder(sd.getAbsolutePath())
					.append("/Unbank/apk").toString();
		}
		return dir;

	}

	@SuppressLint("HandlerLeak")
	Handler handler = new MainHandler(this);

	private void initData() {
		app = (SoftApplication) getApplicationContext();
		nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);
		// Captured once, so it does not follow later rotation; getScreenWidth and getScreenHeight
		// query the display again on each call.
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// Reported to the server as width*height, for example "1080*1920".
		screenSize = screenWidth + "*" + screenHeight;

		dbHelper = UnbankDatabaseHelper
				.getInstance(this);
		database = dbHelper.getReadableDatabase();
		prefs = AppPreferences.getInstance(this);
		// The first-launch flag is read and then cleared in preferences, so only this first run
		// sees it as true.
		initialized = prefs.isFirstLaunch();
		prefs.setFirstLaunch(false);
		location = prefs.getUserId();
		prefs.setAppExited(false);
		prefs.getName();
		columnList = new ArrayList<ColumnRecoder>();
		// On first launch there is no cached module list. Without a network it registers a
		// NetReceiver that reports connectivity changes to handler; onDestroy unregisters that
		// receiver only when it was created.
		if (initialized) {
			if (NetUtil.isNetworkAvailable(this)) {
				loadHomeData();
			} else {
				netReceiver = new NetReceiver(handler);
				IntentFilter filter = new IntentFilter();
				filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
				registerReceiver(netReceiver, filter);
			}
		} else {
			// Later launches show cached modules from the database at once and still request a
			// fresh list.
			columnList = dbHelper.getModules(database);
			loadHomeData();
		}
	}

	private void initViews() {

		contentLayout = (LinearLayout)
				findViewById(R.id.headerButtonsLayout);
		headerLayout = (RelativeLayout)
				findViewById(R.id.headerLayout);
		logoImage = (ImageView) findViewById(R.id.logo_image);
		titleText = (TextView) findViewById(R.id.titleText);
		titleBar = (RelativeLayout)
				findViewById(R.id.topControlBar1);
		pageIndicator = (com.viewpagerindicator.PageIndicator) findViewById(R.id.pageIndicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		logoView = (ImageView) findViewById(R.id.logo_view);

		menuButton = (ImageButton) findViewById(R.id.menuButton);
		searchButton = (ImageButton) findViewById(R.id.searchButton);
		redDot = (ImageView) findViewById(R.id.red_dot);

		logoView.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// The container starts hidden so the column pager is visible first; all four fragments are
		// added once here and then only shown or hidden.
		findViewById(R.id.fragmentcontainer).setVisibility(View.GONE);
		searchFragment = new SearchFragment();
		listFragment = new WebFragment();
		columnFragment = new PaidReportFragment();
		messageFragment = new PaidReportFragment2();

		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragmentcontainer, searchFragment)
				.add(R.id.fragmentcontainer, listFragment)
				.add(R.id.fragmentcontainer, columnFragment)
				.add(R.id.fragmentcontainer, messageFragment)
				.commit();

		// Called during onCreate before columnAdapter exists, so the theme methods skip the
		// indicator refresh on this first call.
		if (prefs.isNightTheme()) {

			applyNightTheme();
		} else {
			applyDayTheme();
		}
	}

	private void showMainFragment() {
		titleText.setText("诉讼人");

		Logger.debug("MainActivity", "showMainFragment");
		// The exact reverse of showSearchFragment: pager, logo, search button and indicator come
		// back, sliding is enabled again and every container fragment is hidden.
		findViewById(R.id.fragmentcontainer).setVisibility(View.GONE);
		viewPager.setVisibility(View.VISIBLE);
		menuButton.setImageResource(R.drawable.top_menu_icon);
		logoView.setVisibility(View.VISIBLE);
		searchButton.setVisibility(View.VISIBLE);
		// The red dot is only made visible here, never hidden, so it keeps whatever visibility it
		// had when app.getRedVisible() is false.
		if (app.getRedVisible()) {
			redDot.setVisibility(View.VISIBLE);
		}
		((View) pageIndicator).setVisibility(View.VISIBLE);
		slidingMenu.setSlidingEnabled(true);
		getSupportFragmentManager()
				.beginTransaction()
				.hide(searchFragment)
				.hide(listFragment)
				.hide(columnFragment)
				.hide(messageFragment)
				.commit();
	}

	final void openLogin() {
		startActivity(new Intent(MainActivity.this, LoginActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	final void openRegister() {
		startActivity(new Intent(MainActivity.this, RegistActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	private void openMyAccounts() {
		startActivity(new Intent(MainActivity.this, MyAccountsActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	private void openStow() {
		startActivity(new Intent(MainActivity.this, StowActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	private void openMessages() {
		startActivity(new Intent(MainActivity.this, MessageCenterActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	private void openMyComments() {
		startActivity(new Intent(MainActivity.this, MyCommentActivity.class));
		overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	/**
	 * show a toast
	 *
	 * @param resIcon
	 *            icon resource of the toast
	 * @param text
	 *            text
	 */

	public void showToast(int resIcon, String text) {
		WindowToast toast = new WindowToast(MainActivity.this);
		View v = getLayoutInflater().inflate(R.layout.toast_view,
				(ViewGroup) findViewById(R.id.toast_view_root));
		ImageView imgIcon = (ImageView) v.findViewById(R.id.toast_icon);
		imgIcon.setImageResource(resIcon);
		TextView txtMessage = (TextView) v.findViewById(R.id.toast_text);
		txtMessage.setText(text);
		// The toast sits at the bottom, raised by a seventh of the screen height, for example 1920
		// / 7 = 274 pixels with integer division.
		toast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
		toast.setDuration(2000);
		toast.setView(v);
		toast.show();
	}

	protected void hideKeyboard(Activity activity) {
		try {
			// When nothing has focus, getCurrentFocus returns null; the resulting exception is
			// caught and only logged.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onMenuItemSelected(
			LeftMenuItem item) {
		// Item 1 returns to the pager, 2 opens the search panel, and 3, 4 and 5 show the message,
		// web and column fragments. showContent then closes the sliding menu so the choice is
		// seen.
		switch (item.getId()) {
		case 1:
			showMainFragment();
			showContent();
			break;
		case 2:
			showSearchFragment(-1);
			searchFragment.showSearchPanel();
			showContent();
			break;
		case 3:
		case 4:
		case 5:
			showSearchFragment(-1);
			// Shown in a second transaction after showSearchFragment's, so the chosen fragment
			// replaces the search fragment. inSearchMode stays false here, so the top bar keeps
			// its menu button.
			getSupportFragmentManager().beginTransaction().hide(searchFragment)
					.show(item.getId() == 3 ? messageFragment : item.getId() == 4 ? listFragment : columnFragment).commit();
			showContent();
			break;
		default:
			break;

		}

	}

	@Override
	public void onColumnSelected(int columnId) {
		// Setting inSearchMode first makes showSearchFragment take its back-arrow branch and lock
		// the sliding menu.
		inSearchMode = true;
		showSearchFragment(columnId);
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Every event is passed on to super afterwards; this only watches for a rightward
			// swipe that leaves search mode.
			touchDownX = event.getX();
			touchDownY = event.getY();
			touchDownTime = System.currentTimeMillis();
			Logger.debug("MainActivity", "ACTION_DOWN");
			break;
		case MotionEvent.ACTION_MOVE:
			// ACTION_MOVE positions act as the end point, so the gesture is checked while the
			// finger is still moving.
			touchUpX = event.getX();
			touchUpY = event.getY();
			touchUpTime = System.currentTimeMillis();
			deltaX = Math.abs(touchUpX - touchDownX);
			deltaY = Math.abs(touchDownY - touchUpY);
			touchDuration = touchUpTime - touchDownTime;

			Logger.debug("MainActivity", "ACTION_UP");

			// The move must go right and be at least 50 pixels more horizontal than vertical: a
			// deltaX of 150 needs a deltaY under 100.
			if (touchUpX - touchDownX > 0
					&& deltaY + 50 < deltaX) {

				Logger.debug("MainActivity", "dX=" + deltaX + "  v=" + Math
						.abs(deltaX * 1000 / touchDuration) + "  dTime"
						+ touchDuration + "  startTime=" + touchDownTime
						+ "  endTime=" + touchUpTime);
				// It also needs more than 120 pixels at over 1000 pixels per second: 150 pixels in
				// 100 ms gives 1500 and qualifies, while 150 pixels in 200 ms gives 750 and does
				// not.
				if (deltaX > 120
						&& Math.abs(deltaX * 1000 / touchDuration) > 1000) {
					hideKeyboard(MainActivity.this);
					if (inSearchMode) {
						inSearchMode = false;
						showMainFragment();
					}

				}
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	public void updateRedDot() {
		// In search mode the dot is hidden even when the app wants it shown; it reappears through
		// showMainFragment or onResume.
		if (inSearchMode) {
			redDot.setVisibility(View.INVISIBLE);
		} else {
			redDot.setVisibility(View.VISIBLE);
		}
	}

	public int getScreenWidth() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;

		return screenWidth;

	}

	public int getScreenHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;

		return screenHeight;

	}

	public void applyNightTheme() {
		pageIndicator.setMyselfTheme(2);
		// The indicator is refreshed only once an adapter is bound, because it has no ViewPager to
		// work from before onCreate sets it.
		if (columnAdapter != null) {
			if (viewPager != null) {
				pageIndicator.notifyDataSetChanged();
			}
		}
		Logger.debug("MainActivity", ">>>>>>>>>>>>>>>nightTheme");

		titleText.setTextColor(Color.parseColor("#b4c8dc"));
		titleBar.setBackgroundColor(Color.parseColor("#113b5f"));
		menuButton.setBackgroundResource(R.drawable.night_logo_selector);
		searchButton.setBackgroundResource(R.drawable.night_search_selector);
		logoImage.setImageResource(R.drawable.night_logo_bottom);
		logoView.setImageResource(R.drawable.night_logo_bg);
		headerLayout.setBackgroundResource(R.drawable.night_down_bg);
		contentLayout.setBackgroundColor(Color.parseColor("#1f1f1f"));

		Integer lightValue = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, -1);

	}

	public void applyDayTheme() {
		pageIndicator.setMyselfTheme(1);
		if (columnAdapter != null) {
			if (viewPager != null) {
				pageIndicator.notifyDataSetChanged();
			}
		}
		Logger.debug("MainActivity", ">>>>>>>>>>>>>>>myTheme");

		titleText.setTextColor(Color.parseColor("#ffffff"));
		titleBar.setBackgroundColor(Color.parseColor("#106FBD"));
		menuButton.setBackgroundResource(R.drawable.top_menu_icon);
		searchButton.setBackgroundResource(R.drawable.search_selector);
		logoImage.setImageResource(R.drawable.logo_bottom);
		logoView.setImageResource(R.drawable.logo_bg);
		headerLayout.setBackgroundResource(R.drawable.down_bg);
		contentLayout.setBackgroundColor(Color.parseColor("#ffffff"));
		Integer lightValue = Settings.System.getInt(getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS, -1);
		// 恢复跟随系统的屏幕亮度
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.screenBrightness = -1.0f;
		getWindow().setAttributes(lp);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.logo_view:
			// Recorded before leaving so that onResume, after column customisation, reloads the
			// column list and rebuilds the pager.
			pendingActivity = "CustomColumnActivity";
			Intent intent = new Intent(MainActivity.this,
					CustomColumnActivity.class);
			startActivity(intent);
			break;
		case R.id.menuButton:
			hideKeyboard(MainActivity.this);
			// In search mode the menu button works as back to the pager; otherwise it toggles the
			// left menu.
			if (inSearchMode) {
				inSearchMode = false;
				showMainFragment();

			} else {
				if (slidingMenu.isMenuShowing()) {
					showContent();
				} else {
					showMenu();
				}
			}
			break;
		case R.id.searchButton:
			hideKeyboard(MainActivity.this);
			// The search button toggles the right-hand secondary menu instead of opening a search
			// screen.
			if (slidingMenu.isSecondaryMenuShowing()) {
				showContent();
			} else {
				showSecondaryMenu();
			}

			break;
		default:
			break;
		}
	}

	public void onClickEvent(View v) {

		switch (v.getId()) {

		case R.id.pannel:
			if (app.isLogin()) {
				openMyAccounts();
			}
			else
			{
				openLogin();
			}
			break;
		case R.id.clean_cache_layout: {
			// The toast text reads the cache size before cleanCache runs, so it reports the amount
			// that was freed. The badge and red dot are then updated, and needClearCache is
			// cleared until the next onResume.
			if (needClearCache) {
				WindowToast toast = new WindowToast(
						MainActivity.this);
				View v1 = getLayoutInflater().inflate(
						R.layout.toast_view,
						(ViewGroup) findViewById(R.id.toast_view_root));
				ImageView imgIcon = (ImageView) v1
						.findViewById(R.id.toast_icon);
				imgIcon.setImageResource(R.drawable.ok);
				TextView txtMessage = (TextView) v1
						.findViewById(R.id.toast_text);
				txtMessage.setText("成功清理缓存" + app.getCacheSize() + "M");
				toast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
				toast.setDuration(2000);
				toast.setView(v1);
				toast.show();
				app.cleanCache();
				rightMenuFragment.hideClearBadge();
				if (app.getRedVisible()) {
					redDot.setVisibility(View.VISIBLE);
				} else {
					redDot.setVisibility(View.INVISIBLE);
				}
				needClearCache = false;
			} else {
				double cacheSize = app.getCacheSize();
				// Without the needClearCache flag, the cache is still cleaned whenever its size is
				// above zero; at zero only the "already cleaned" message is shown.
				if (cacheSize > 0.0) {

					WindowToast toast = new WindowToast(
							MainActivity.this);
					View v1 = getLayoutInflater().inflate(
							R.layout.toast_view,
							(ViewGroup) findViewById(R.id.toast_view_root));
					ImageView imgIcon = (ImageView) v1
							.findViewById(R.id.toast_icon);
					imgIcon.setImageResource(R.drawable.ok);
					TextView txtMessage = (TextView) v1
							.findViewById(R.id.toast_text);
					txtMessage.setText("成功清理缓存" + app.getCacheSize()
							+ "M");
					toast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
					toast.setDuration(2000);
					toast.setView(v1);
					toast.show();
					app.cleanCache();
				} else {
					{

						WindowToast toast = new WindowToast(
								MainActivity.this);
						View v1 = getLayoutInflater()
								.inflate(
										R.layout.toast_view,
										(ViewGroup) findViewById(R.id.toast_view_root));
						ImageView imgIcon = (ImageView) v1
								.findViewById(R.id.toast_icon);
						imgIcon.setImageResource(R.drawable.ok);
						TextView txtMessage = (TextView) v1
								.findViewById(R.id.toast_text);
						txtMessage.setText("您已经清理过了");
						toast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
						toast.setDuration(2000);
						toast.setView(v1);
						toast.show();
					}
				}

			}

			break;
		}

		case R.id.stowLayout:
			if (app.isLogin()) {
				openStow();
			} else {
				// The action code is kept while the tip dialog is up, so that after a login in
				// another activity onResume can open the requested screen.
				pendingLoginAction = 1;
				showTip("您还没有登录");
			}
			break;
		case R.id.message_button: {
			if (app.isLogin()) {
				// The unread-news flag is cleared before the message centre opens; the pending
				// path in onResume does the same after opening.
				app.setHasNews(false);
				openMessages();
			} else {
				pendingLoginAction = 2;
				showTip("您还没有登录");
			}

			break;
		}
		case R.id.commentLayout:
			if (app.isLogin()) {
				openMyComments();
			} else {
				pendingLoginAction = 3;
				showTip("您还没有登录");
			}
			break;
		case R.id.settings:
			openSettings();
			break;
		case R.id.recommendedApplication:
			openRecommended();
			break;

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_main);

		initData();
		initSlidingMenu(savedInstanceState);
		initViews();
		locateThenLoad();
		viewPager.setCurrentItem(0);
		viewPager.setOnTouchListener(new MainMenuTouchListener(this));

		Logger
				.verbose("MainActivity", "mColumnList  " + columnList);
		// The home entry with id -100 is always put at index 0, in front of whatever columns
		// initData loaded.
		columnList.add(0, new ColumnRecoder(-100, "首页"));

		// The pager starts with ColumnPagerAdapter; after column editing onResume swaps in a
		// MainFragmentAdapter.
		columnAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), columnList);
		viewPager.setAdapter(columnAdapter);
		pageIndicator.setViewPager(viewPager);
		pageIndicator.notifyDataSetChanged();
		pageIndicator
				.setOnPageChangeListener(new MainPageChangeListener(this));
		columnAdapter.notifyDataSetChanged();
	}



	@Override
	protected void onDestroy() {
		if (netReceiver != null) {
			unregisterReceiver(netReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Called when the user presses the Back button
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			// While the left menu shows, Back gets the default handling and none of the search or
			// exit logic runs.
			if (getSlidingMenu().isMenuShowing()) {
				return super.onKeyDown(keyCode, event);
			}
			if (inSearchMode) {
				inSearchMode = false;
				showMainFragment();
			} else {
				// Two presses within 2000 ms quit. With a first press at 10000 ms, a second at
				// 11500 ms quits (1500 ≤ 2000), while one at 12500 ms shows the toast again and
				// restarts the window.
				if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
					Toast.makeText(MainActivity.this, "再按一次退出诉讼人",
							Toast.LENGTH_SHORT).show();
					lastBackPressTime = System.currentTimeMillis();

				} else {
					SoftApplication.quit();
				}
			}
			// Back is always consumed here, so the activity is never finished by the default
			// handling of this key.
			return true;

		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// needClearCache is copied from the application each time the activity returns to the
		// front, so cache changes made in other activities are seen.
		if (app.getNeedClear()) {
			needClearCache = true;
		} else {
			needClearCache = false;
		}

		// The red dot shows only when the application asks for it and the pager is in view.
		if (app.getRedVisible()) {
			if (inSearchMode) {
				redDot.setVisibility(View.INVISIBLE);
			} else {
				redDot.setVisibility(View.VISIBLE);
			}
		} else {
			redDot.setVisibility(View.INVISIBLE);
		}
		if (pendingActivity != null
				&& pendingActivity.equals("CustomColumnActivity")) {
			// The modules are re-read from the database after column editing, and the home entry
			// is added again because the list is built new.
			columnList = dbHelper.getModules(database);
			columnList.add(0, new ColumnRecoder(-100, "首页"));

			customColumnAdapter = new MainFragmentAdapter(
					getSupportFragmentManager(), columnList);
			viewPager.setAdapter(customColumnAdapter);

			pageIndicator.setViewPager(viewPager);
			customColumnAdapter.notifyDataSetChanged();
			pageIndicator.notifyDataSetChanged();
			pendingActivity = null;
		}
		// handle pending login actions
		switch (pendingLoginAction) {
		case 1:
			pendingLoginAction = 0;
			if (app.isLogin()) {
				openStow();
			}
			break;
		case 2:
			pendingLoginAction = 0;
			if (app.isLogin()) {
				openMessages();
				app.setHasNews(false);
			}
			break;
		case 3:
			pendingLoginAction = 0;
			if (app.isLogin()) {
				openMyComments();
			}
			break;
		}

	}

}
