/*
 * Builds the right-hand menu once per fragment instance in onCreateView and themes it from the
 * stored night/day setting. On every onResume it refreshes the badges, user name, avatar and
 * font-size icons. The helper listeners in this package receive the fragment and read or write its
 * package-private fields directly, so nightMode, popupWindow, avatarView, notification,
 * downloadProgress and apkFile act as shared state. The upgrade path runs through
 * showUpgradeDialog and then downloadApk, which blocks on network and file I/O and reports through
 * updateHandler with codes 1, 2 and 3; UpgradeHandler ends in installApk.
 */
package com.zenberex.unbank.ui.paidreport;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.ui.activity.MainActivity;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.util.BitmapUtil;
import com.zenberex.unbank.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

/**
 * 右侧菜单：头像、昵称、版本升级、日夜主题切换和字体大小弹框
 */
@SuppressLint("ValidFragment")
public class RightMenuFragment extends Fragment implements View.OnClickListener{

	private View rootView;
	String avatarPath;
	ImageLoader imageLoader;
	protected SoftApplication application;
	DisplayImageOptions imageOptions;

	// database related
	private UnbankDatabaseHelper databaseHelper;// db help class
	private SQLiteDatabase database;
	private String accountId;

	/**
	 * Set to true only after the downloaded file passes isSignedLikeThisApp.
	 */
	boolean downloadFinished;
	File apkFile;
	/**
	 * Percent from 0 to 100, written by downloadApk and read by UpgradeHandler when it draws the
	 * progress bar.
	 */
	int downloadProgress;
	/**
	 * A single Notification posted with id 0 for both the upgrade notice and the download
	 * progress. Its contentView is created by showUpgradeNotification.
	 */
	Notification notification;
	NotificationManager notificationManager;
	AppPreferences settings;
	PopupWindow popupWindow;
	View popupView;

	private ImageView upgradeBadge, newsBadge, clearBadge;
	LinearLayout bodyLayout, headerLayout;
	LinearLayout menuAnchor;
	ImageView avatarView;
	ImageView themeIcon;
	/**
	 * Copy of settings.isNightTheme, assigned in initViews and flipped by ThemeSwitchListener. The
	 * popup colours and the font-size icons read it.
	 */
	boolean nightMode;
	private TextView versionText;
	private TextView nameText;

	private LayoutInflater inflater;
	private String TAG = "RightMenuFragment";
	ImageView menuIconSeven, menuIconSix, menuIconThree, menuIconFour,
			menuIconFive, menuIconTwo, menuIconOne, popupIconThree,
			popupIconTwo, popupIconOne;
	TextView popupTextThree,popupTextTwo,popupTextOne;
	private LinearLayout themeToggleRow;
	private LinearLayout popupRowTwo;
	private LinearLayout popupRowThree;
	private LinearLayout popupRowOne;
	LinearLayout popupRoot;

	/**
	 * Created on first use by showUpgradeDialog and reused afterwards.
	 */
	SizedDialog upgradeDialog;

	/**
	 * 取得存放更新安装包文件的目录
	 */
	public static String getApkDirectory() {
		// If no external storage directory is reported, the fallback is "/mnt/sdcard" itself,
		// without the AppUpdate/apk subfolder. downloadApk creates the directory when it is
		// missing.
		File sdDir = Environment.getExternalStorageDirectory();
		if (sdDir != null) {
			return sdDir.getAbsolutePath() + "/AppUpdate/apk";
		} else {
			return "/mnt/sdcard";
		}
	}
	/**
	 * 样式弹框菜单
	 */
	private void initPopupMenu() {
		inflater = LayoutInflater.from(getActivity());
		// One listener instance serves all three icons and all three rows, so a tap on an icon or
		// on its row goes to the same handler.
		SortOptionClickListener sortOptionClickListener=new SortOptionClickListener(this);
		popupView = inflater.inflate(R.layout.menu_pop_fontsize, null);
		popupRoot = (LinearLayout) popupView.findViewById(R.id.pop_menu_body);
		popupTextOne = (TextView)popupView.findViewById(R.id.menu_text_first);
		popupTextTwo = (TextView)popupView.findViewById(R.id.menu_text_second);
		popupTextThree = (TextView)popupView.findViewById(R.id.menu_text_third);
		popupIconOne = (ImageView) popupView
				.findViewById(R.id.icon_popup_first);
		popupIconTwo = (ImageView) popupView
				.findViewById(R.id.icon_popup_second);
		popupIconThree= (ImageView) popupView
				.findViewById(R.id.icon_popup_third);
		popupRowOne = (LinearLayout) popupView
				.findViewById(R.id.menu_item_first);
		popupRowTwo = (LinearLayout) popupView
				.findViewById(R.id.menu_item_second);
		popupRowThree = (LinearLayout) popupView
				.findViewById(R.id.menu_item_third);
		popupIconOne.setOnClickListener(sortOptionClickListener);
		popupIconTwo.setOnClickListener(sortOptionClickListener);
		popupIconThree.setOnClickListener(sortOptionClickListener);
		popupRowOne.setOnClickListener(sortOptionClickListener);
		popupRowTwo.setOnClickListener(sortOptionClickListener);
		popupRowThree.setOnClickListener(sortOptionClickListener);
		
		// The popup sizes to its content. It is created non-focusable and then made focusable
		// below.
		popupWindow = new PopupWindow(popupView,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		popupWindow
				.setAnimationStyle(R.style.popupAnimation);
		popupWindow.setOutsideTouchable(true);
		// On older platform versions, an outside-touchable PopupWindow dismisses on outside
		// touches only when it has a non-null background, even an empty BitmapDrawable.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
	}
	//绑定控件并附上值
	private void initViews() {

		// 右侧顶栏
		avatarView = (ImageView) this.rootView.findViewById(R.id.rightbar_btn_avatar);
		
		// Each icon field is bound to its own id here. The theme branches below and in
		// ThemeSwitchListener set images by field, so a change to one icon must follow that field
		// through all three places.
		menuIconOne = (ImageView) this.rootView.findViewById(R.id.ic_rightbar_setting);
		menuIconSeven  = (ImageView)this.rootView.findViewById(R.id.ic_rightbar_feedback);
		menuIconThree  = (ImageView) this.rootView.findViewById(R.id.ic_rightbar_cached);
		menuIconFour = (ImageView) this.rootView.findViewById(R.id.ic_rightbar_mark);
		menuIconTwo = (ImageView) this.rootView
				.findViewById(R.id.ic_rightbar_search);
		menuIconSix = (ImageView) this.rootView.findViewById(R.id.ic_rightbar_share);
		menuIconFive = (ImageView) this.rootView.findViewById(R.id.ic_rightbar_noticebar);

		 versionText = (TextView) this.rootView.findViewById(R.id.lt_menu_tv_versio);
		// 獲取當前版本號
		versionText.setText(this.application.getAppVersionName());
		// 页眉
		nameText = (TextView) this.rootView.findViewById(R.id.lt_menu_tv_name);
		// onResume replaces this logged-out text with a different logged-out label.
		nameText.setText(application.isLogin() ? settings.getName():"未登录");

		menuAnchor = (LinearLayout) this.rootView
				.findViewById(R.id.lt_menu_tv_anchor);

		themeToggleRow = (LinearLayout) this.rootView
				.findViewById(R.id.rightMenuThemeLayout);
		
		 headerLayout = (LinearLayout)this.rootView.findViewById(R.id.lt_menu_ly_header);
		 bodyLayout = (LinearLayout)this.rootView.findViewById(R.id.lt_menu_ly_body);
		 //红点显示
		newsBadge = (ImageView) this.rootView
				.findViewById(R.id.lt_menu_tv_shared);

		clearBadge = (ImageView) this.rootView
				.findViewById(R.id.lt_menu_tv_track);
		
		// Both listeners keep this fragment and read its fields at click time. The popup views
		// they use are already bound because initPopupMenu runs before initViews.
		menuAnchor.setOnClickListener(new PopupToggleListener(this));
		themeToggleRow.setOnClickListener(new ThemeSwitchListener(this));
		// 日间夜间主题 设置按钮属性
		nightMode = settings.isNightTheme();
		themeIcon = (ImageView)this.rootView.findViewById(R.id.lt_menu_tv_subsc);
		// nightMode was just read from settings, and everything below picks night or daylight
		// resources from it.
		if (nightMode)
		{
			Logger.log(TAG, "isNight");
			// Only the logged-out avatar is set here. A logged-in avatar is loaded later by onResume().
			if(!application.isLogin()){
				Logger.log(TAG, "isLogout");
				avatarView.setImageResource(R.drawable.rightbar_btn_clear_n);
			}
			themeIcon.setImageResource(R.drawable.ic_rightbar_daylight);
			headerLayout.setBackgroundResource(R.drawable.rightbar_btn_account_n);
			bodyLayout.setBackgroundColor(Color.parseColor("#093051"));
			menuIconOne.setImageResource(R.drawable.ic_rightbar_cached_night);
			menuIconSeven.setImageResource(R.drawable.ic_rightbar_feedback_night);
			menuIconTwo.setImageResource(R.drawable.ic_rightbar_search_night);
			menuIconThree.setImageResource(R.drawable.ic_rightbar_mark_night);
			menuIconFour.setImageResource(R.drawable.ic_rightbar_noticebar_night);
			menuIconFive.setImageResource(R.drawable.ic_rightbar_share_night);
			menuIconSix.setImageResource(R.drawable.ic_rightbar_setting_night);
			
		}
		else
		{
			Logger.log(TAG, "isDayLight");
			if(!application.isLogin()){
				Logger.log(TAG, "isLogout");
				avatarView.setImageResource(R.drawable.ic_rightbar_avatar_default);
			}
			themeIcon.setImageResource(R.drawable.ic_rightbar_night);
			headerLayout.setBackgroundColor(Color.parseColor("#d2e2ee"));
			bodyLayout.setBackgroundColor(Color.parseColor("#ffffff"));
			menuIconOne.setImageResource(R.drawable.ic_rightbar_cached_daylight);
			menuIconSeven.setImageResource(R.drawable.ic_rightbar_feedback_daylight);
			menuIconTwo.setImageResource(R.drawable.ic_rightbar_search_daylight);
			menuIconThree.setImageResource(R.drawable.ic_rightbar_mark_daylight);
			menuIconFour.setImageResource(R.drawable.ic_rightbar_noticebar_daylight);
			menuIconFive.setImageResource(R.drawable.ic_rightbar_share_daylight);
			menuIconSix.setImageResource(R.drawable.ic_rightbar_setting_daylight);
		}

		// The upgrade badge must exist before onResume(), showUpgradeBadge or hideUpgradeBadge touch it.
		upgradeBadge = (ImageView) this.rootView
				.findViewById(R.id.lt_menu_tv_apply);

	}
	//暂时不用的内容，先封掉
	private void initContext() {
		rootView.getContext();
	}

	/**
	 * 显示更新的通知
	 */
	final void showUpgradeNotification() {
		// MAIN plus LAUNCHER, with NEW_TASK and RESET_TASK_IF_NEEDED, makes a tap on the
		// notification bring the app's task forward the way a launcher tap does.
		Intent upgradeIntent = new Intent(this.getActivity(),MainActivity.class);
		upgradeIntent.setAction(Intent.ACTION_MAIN);
		upgradeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		upgradeIntent
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		PendingIntent pendingIntent = PendingIntent.getActivity(this.getActivity(), 0,
				upgradeIntent, 0);
		// UpgradeHandler later writes progress into this contentView, so this method has to run
		// before any progress message is handled.
		notification.icon = R.drawable.icon_shuang;
		notification.tickerText = "诉讼人";
		notification.contentView = new RemoteViews(this.getActivity().getPackageName(),
				R.layout.upgrade_notification);
		notification.contentIntent = pendingIntent;
		// Id 0 is shared with UpgradeHandler's progress updates and its cancel(0), which replace
		// and remove this same notification.
		notificationManager.notify(0, notification);
	}

	/**
	 * 获得控件的实际高度
	 */
	public static int measureViewHeight(View view) {

		// UNSPECIFIED in both directions lets the view report its wanted size with no parent
		// limits. This works on views not yet laid out, such as the popup before it is first
		// shown.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		view.measure(w, h);
		return view.getMeasuredHeight();
	}

	/**
	 * Built during fragment construction, so the no-argument Handler binds to that thread's
	 * Looper, and messages sent from downloadApk are handled there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler updateHandler = new UpgradeHandler(this);


	// 安装APK

	void installApk(File apkFile) {
		Intent intent = new Intent();
		// 执行动作
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// ACTION_VIEW on a file URI with the APK MIME type hands the file to the system package
		// installer.
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");

		startActivity(intent);
	}

	// 显示是否升级的对话框
	void showUpgradeDialog(String info, String url) {
		// The dialog is reused, so every call rebinds both buttons. The content text is set only
		// when info is non-empty; with null or empty info, the text view keeps whatever state the
		// layout or an earlier call left.
		if (upgradeDialog == null) {
			upgradeDialog = new SizedDialog(this.getActivity(), R.layout.upgrade_dialog, R.style.AlertDialogStyle);
		}
		WindowManager.LayoutParams params = upgradeDialog.getWindow().getAttributes();
		// 0.1 gives a light dim, which takes effect through the FLAG_DIM_BEHIND flag added below.
		params.dimAmount = 0.1f;
		upgradeDialog.getWindow().setAttributes(params);
		upgradeDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		Button positive = (Button) upgradeDialog
				.findViewById(R.id.upgradeButtonPositive);
		Button negative = (Button) upgradeDialog
				.findViewById(R.id.upgradeButtonNegative);

		TextView upgradeTextContext = (TextView) upgradeDialog
				.findViewById(R.id.upgradeTextViewContent);
		if (info != null && info.length() > 0) {
			upgradeTextContext.setText(info);
			upgradeTextContext.setVisibility(View.VISIBLE);
		}

		// The positive button receives the download URL; the negative one receives only the
		// fragment.
		positive.setOnClickListener(new UpgradeClickListener2(this,url));
		negative.setOnClickListener(new DismissClickListener(this));

		upgradeDialog.show();

	}

	// 下载APK
	void downloadApk(String apkName, String urlStr) {
		FileOutputStream outputStream = null;
		InputStream inputStream = null;
		// Without mounted external storage nothing is downloaded. The upgrading flag is cleared,
		// and code 1 makes UpgradeHandler show a toast.
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			application.isAppUpgrading = false;
			updateHandler.sendEmptyMessage(1);
		} else {
			try {
				File apkDir = new File(getApkDirectory());
				if (!apkDir.exists()) {
					apkDir.mkdirs();
				}
				// The connection asks for identity encoding, so Content-Length counts the same
				// bytes that read() returns and count/length can reach 1.0.
				URL url = new URL(urlStr);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				// 禁止gzip压缩
				conn.setRequestProperty("Accept-Encoding", "identity");
				inputStream = conn.getInputStream();
				// Stored as a double so that count/length is floating-point division. When the
				// server sends no length, this value is -1 and the computed percent is negative.
				double length = conn.getContentLength();
				apkFile = new File(getApkDirectory() + "/" + apkName);
				outputStream = new FileOutputStream(apkFile);
				double count = 0;
				int length2 = -1;
				byte[] buf = new byte[1024];
				long startTime = System.currentTimeMillis();
				while ((length2 = inputStream.read(buf)) != -1) {
					outputStream.write(buf, 0, length2);
					count += length2;

					// For example, 512000 of 2048000 bytes gives 0.25, then 25.
					downloadProgress = (int) ((count / length) * 100);

					// Progress messages are sent at most once per 500 ms, not on every 1024-byte
					// chunk.
					if (System.currentTimeMillis() - startTime > 500l) {
						updateHandler.sendEmptyMessage(2);
						startTime = System.currentTimeMillis();
					}
				}
				// The stream is closed and nulled before verification. This makes the file
				// complete when PackageManager parses it, and it stops the finally block from
				// closing the stream a second time.
				outputStream.flush();
				outputStream.close();
				outputStream = null;
				// Only a verified file sends code 3, which starts installation. An unverified file
				// is deleted and no message follows.
				if (isSignedLikeThisApp(apkFile)) {
					updateHandler.sendEmptyMessage(3);
					downloadFinished = true;
				} else {
					apkFile.delete();
				}

			} catch (Exception e) {
				// Any failure from the URL, the connection or the file writes is only printed, and
				// no handler message is sent.
				e.printStackTrace();
			} finally {
				// Runs on success and failure alike, so the upgrading flag is always cleared once
				// this branch is entered.
				application.isAppUpgrading = false;
				try {
					if (inputStream != null) {
						inputStream.close();
					}
					if (outputStream != null) {
						outputStream.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	
	// 校验安装包与当前应用的包名和签名一致
	private boolean isSignedLikeThisApp(File file) {
		PackageManager pm = application.getPackageManager();
		String packageName = application.getPackageName();
		// Parses the downloaded archive; a null result means it could not be read as a package.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		// Rejects archives that have no signatures or that carry a package name other than this
		// app's.
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0
				|| !packageName.equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(packageName,
					PackageManager.GET_SIGNATURES);
			// Arrays.equals requires the same number of signatures in the same order, with each
			// pair equal. A single-signature app accepts only an archive that carries that one
			// signature.
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * newsBadge is bound in initViews, so this may only be called after onCreateView.
	 */
	public void showNewsBadge() {
		Logger.log(TAG, "main里对rightmenu做操作");
		newsBadge.setVisibility(View.VISIBLE);
	}

	public void showUpgradeBadge() {
		Logger.log(TAG, "main里对rightmenu做操作");

		upgradeBadge.setVisibility(View.VISIBLE);

	}

	// the badge, and the version text as the upgrade entry, as onResume() sets them
	public void showUpgradeTip() {
		showUpgradeBadge();
		versionText.setClickable(true);
		versionText.setOnClickListener(new UpgradeClickListener(this));
	}

	public void hideUpgradeBadge() {

		upgradeBadge.setVisibility(View.INVISIBLE);

	}
	//绑定view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Views and helpers are built only on the first call. Later calls return the same rootView
		// with its state intact.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_righbar_layout,
					container, false);

			notificationManager = (NotificationManager) this.getActivity()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification();
			application = (SoftApplication) this.getActivity().getApplicationContext();
			settings = AppPreferences.getInstance(this.getActivity());
			accountId = settings.getUserId();

			databaseHelper = UnbankDatabaseHelper.getInstance(getActivity().getApplicationContext());
			database = databaseHelper.getReadableDatabase();

			// 1 Create global configuration and initialize ImageLoader with
			// this configuration
			imageLoader = ImageLoader.getInstance();

			ImageLoaderConfiguration config = ImageLoaderConfiguration
					.createDefault(getActivity());
			imageLoader.init(config);
			// nightMode has not yet been read from settings here, because initViews assigns it
			// below. It therefore holds its default false, and the daylight placeholder options
			// are built.
			if(nightMode){
			imageOptions = new DisplayImageOptions.Builder()
					.showStubImage(R.drawable.rightbar_btn_clear_n)
					.showImageForEmptyUri(R.drawable.rightbar_btn_clear_n)
					.showImageOnFail(R.drawable.rightbar_btn_clear_n)
					.cacheInMemory(true).cacheOnDisc(true).build();
					}else{
			imageOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.ic_rightbar_avatar_default)
			.showImageForEmptyUri(R.drawable.ic_rightbar_avatar_default)
			.showImageOnFail(R.drawable.ic_rightbar_avatar_default)
			.cacheInMemory(true).cacheOnDisc(true).build();
					}

			// Must run after application and settings are assigned. onResume() later changes the popup
			// icons this creates.
			initPopupMenu();
			initViews();
			
			initContext();
		}
			return rootView;
	}


	@Override
	public void onClick(View view) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so badge visibility, name, avatar and font-size icons follow any
		// change made while the menu was away.
		if (settings.hasNews()) {
			Logger.log(TAG, ">>>>>>>>>>HasNews");
			// The hosting activity must be a MainActivity. Each of the three badges that turns
			// visible asks it to update its red dot.
			newsBadge.setVisibility(View.VISIBLE);
			((MainActivity)getActivity()).updateRedDot();
		}
		else {
			Logger.log(TAG, ">>>>>>>>>>dosentHasNews");
			newsBadge.setVisibility(View.INVISIBLE);
		}
        
		if (application.getNeedClear()) {
			clearBadge.setVisibility(View.VISIBLE);
			((MainActivity)getActivity()).updateRedDot();
		} else {
			clearBadge.setVisibility(View.INVISIBLE);

			
		}

		if (application.getAppUpdateStatus()) {
			upgradeBadge.setVisibility(View.VISIBLE);
			((MainActivity)getActivity()).updateRedDot();

			versionText.setClickable(true);
			versionText.setOnClickListener(new UpgradeClickListener(this));

		} else {
			upgradeBadge.setVisibility(View.INVISIBLE);
			// The listener attached on an earlier resume stays on the view; only clickability is
			// turned off.
			versionText.setClickable(false);
		}
		nameText.setText(application.isLogin() ?
				settings.getName():"登录/注册");
		if(application.isLogin()){
			// A null photo path skips the file check and goes straight to loading the portrait
			// URL.
			String avatarPath = settings.getPhotoPath();
			File file = null;
			if(avatarPath!=null)
				file = new File(avatarPath);
			if (file != null && file.exists()) {
				// A local file is decoded and rounded here directly. The network path below is
				// rounded later, in AvatarLoadingListener.
				Bitmap bitmap = BitmapUtil.decodeFile(avatarPath);
				bitmap = BitmapUtil.toRoundBitmap(bitmap, bitmap.getWidth()/2);
				avatarView.setImageBitmap(bitmap);
			} else {
				imageLoader.displayImage(settings.getPortrait(), avatarView,
						imageOptions, new AvatarLoadingListener(this));
			}
		}else{
			// The logged-out avatar uses settings.isNightTheme directly rather than the nightMode
			// field.
			if(settings.isNightTheme()){
				avatarView.setImageResource(R.drawable.rightbar_btn_clear_n);
			}else{
				avatarView.setImageResource(R.drawable.ic_rightbar_avatar_default);
			}
		}
		//字体大小选择弹出框
		switch (settings.getFontSize()) {
		// Size 1 marks popupIconThree as selected, 2 marks popupIconTwo and 3 marks popupIconOne.
		// Any other value leaves the icons as they are.
		case 1:
			// nightMode chooses the _n or _d drawables in each case.
			if(nightMode){
				popupIconThree.setImageResource(R.drawable.reader_body_button_push_btn_select);
				popupIconOne.setImageResource(R.drawable.reader_body_default_btn_a_n);
				popupIconTwo.setImageResource(R.drawable.reader_body_default_btn_a_n);
			}else{
			popupIconThree.setImageResource(R.drawable.reader_body_button_push_btn_select_d);
			popupIconOne.setImageResource(R.drawable.reader_body_default_btn_a_d);
			popupIconTwo.setImageResource(R.drawable.reader_body_default_btn_a_d);
			}
			break;
		case 2:
			if(nightMode){
				popupIconThree.setImageResource(R.drawable.reader_body_default_btn_a_n);
				popupIconTwo.setImageResource(R.drawable.reader_body_button_push_btn_select);
				popupIconOne.setImageResource(R.drawable.reader_body_default_btn_a_n);
				}else{
			popupIconThree.setImageResource(R.drawable.reader_body_default_btn_a_d);
			popupIconTwo.setImageResource(R.drawable.reader_body_button_push_btn_select_d);
			popupIconOne.setImageResource(R.drawable.reader_body_default_btn_a_d);
				}
			break;
		case 3:
			if(nightMode){
				popupIconThree.setImageResource(R.drawable.reader_body_default_btn_a_n);
				popupIconTwo.setImageResource(R.drawable.reader_body_default_btn_a_n);
				popupIconOne.setImageResource(R.drawable.reader_body_button_push_btn_select);
				}else{
			popupIconThree.setImageResource(R.drawable.reader_body_default_btn_a_d);
			popupIconTwo.setImageResource(R.drawable.reader_body_default_btn_a_d);
			popupIconOne.setImageResource(R.drawable.reader_body_button_push_btn_select_d);
				}
			break;
		}
	}
	public void hideClearBadge() {

		clearBadge.setVisibility(View.INVISIBLE);

	}
}
