/*
 * Base screen for the app's activities: it registers each instance in the application's
 * live-activity list, builds the screen through abstract hooks in a fixed order, and turns fast
 * horizontal swipes and the back key into navigation. Subclasses get shared helpers for progress
 * dialogs, toasts, keyboard hiding and network requests. The upgrade path runs from the confirm
 * dialog's button listener, through a launcher notification, to an APK download into external
 * storage that then opens the package installer. Preference flags toggled in onPause and onResume
 * carry a "shown" state across the app going to the background.
 */
package com.zenberex.unbank.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.InstrumentedActivity;

import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.network.RequestMaker;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.ui.widget.SizedDialog;
import com.zenberex.unbank.ui.widget.WindowToast;
import com.zenberex.unbank.util.NetUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class BaseActivity extends InstrumentedActivity implements
		View.OnClickListener {
	protected SoftApplication app;
	/**
	 * Set by downloadApk to the file being written, then handed to the installer intent.
	 */
	private File apkFile;
	private NotificationManager notificationManager;
	private Notification notification;
	/**
	 * Becomes true once the download stream ends and ends the read loop; nothing shown here sets
	 * it back to false.
	 */
	boolean downloadComplete;
	AppPreferences spfsManager;
	private final String TAG = BaseActivity.class.getSimpleName();
	/**
	 * Read once in onCreate, so a subclass must set it before super.onCreate runs, for example in
	 * a field initializer.
	 */
	public boolean isAllowFullScreen;
	public boolean hasMenu;
	String geocodeJson = null;
	SizedDialog dialog;
	private ProgressDialog progressDialog;

	/**
	 * Touch coordinates and timestamps kept between ACTION_DOWN and ACTION_UP so
	 * dispatchTouchEvent can measure a swipe.
	 */
	private float downX, downY;
	private float upX, upY;
	private long downTime, upTime;
	private long swipeDuration;
	private float deltaX, deltaY;

	private String latitude;
	private String longitude;
	String address;
	private String screenSize;
	public static final int NO_SD_CARD = 0x71;
	public static final int PROGRESS_UPDATE = 0x72;
	public static final int PROGRESS_COMPLETE = 0x73;

	@SuppressLint("HandlerLeak")
	private Handler handler = new GeocodeHandler(this);

	public abstract void setContentLayout();

	public abstract void initView();

	public abstract void onClickEvent(View view);

	public abstract void dealLogicBeforeInitView();

	public abstract void dealLogicAfterInitView();

	public abstract void DoWithSlidingRight();

	@Override
	public void onClick(View view) {
		onClickEvent(view);
	}

	/**
	 * Hides the keyboard before finishing; the transition runs after finish() so the closing
	 * animation plays.
	 */
	protected void exitActivity() {
		hideKeyboard(this);
		finish();
		overridePendingTransition(R.anim.slide_exit, R.anim.slide_entry);
	}

	/**
	 * getCurrentFocus() returns null when no view has focus; the resulting exception is caught and
	 * logged, so calling this with nothing focused is harmless.
	 */
	protected void hideKeyboard(Activity activity) {
		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the given view's window token, which works even when the activity has no focused view.
	 */
	protected void hideKeyboard(View view) {
		try {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 传递docId给discussActivity
	 * 
	 * @param docId
	 */
	protected void openDiscuss(String docId) {
		// Opens the discussion list for one document, passing its id under the "docId" extra, with
		// a right-to-left slide.
		Intent intent = new Intent(this, DiscussListActivity.class);
		intent.putExtra("docId", docId);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

	}

	/**
	 * Builds the dialog once and reuses it; each call rebinds both buttons, so the confirm button
	 * always carries the url from the latest call.
	 */
	protected void showConfirmDialog(String dialogMsg, String url,
			boolean specialText) {

		if (dialog == null) {
			dialog = new SizedDialog(this, R.layout.dialog,
					R.style.Theme_EFDialog);
		}
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.dimAmount = 0.1f;
		dialog.getWindow().setAttributes(lp);
		dialog.getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		Button btnConfirm = (Button) dialog
				.findViewById(R.id.btn_confirm_dialog);
		Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel_dialog);
		TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_dialog);
		// With a null or empty message the text view keeps whatever text and visibility it already
		// had, from the layout or an earlier call.
		if (dialogMsg != null && dialogMsg.length() > 0) {
			tvConfirm.setText(dialogMsg);
			tvConfirm.setVisibility(View.VISIBLE);
		}
		// Labels set here stay on the cached dialog, so later calls with specialText false still
		// show them.
		if (specialText) {
			btnConfirm.setText("确认");
			btnCancel.setText("取消");
		}
		btnConfirm.setOnClickListener(new UpgradeClickListener2(this, url));
		btnCancel.setOnClickListener(new DismissDialogListener(this));

		// show() can throw when the window is no longer valid; the exception is swallowed and the
		// dialog simply does not appear.
		try {
			dialog.show();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here and removing in onDestroy keeps the application's list limited to
		// activities that have not been destroyed.
		app = (SoftApplication) getApplicationContext();
		app.liveActivities.add(this);
		spfsManager = AppPreferences.getInstance(app);
		// Window features must be requested before any content is set, which is why this runs
		// before setContentLayout.
		if (isAllowFullScreen) {
			setFullScreen(true);
		} else {
			setFullScreen(false);
		}
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		// Subclass hooks run in this order: pre-view logic, layout, view lookup, then post-view
		// logic; initView can rely on the layout already being set.
		dealLogicBeforeInitView();
		setContentLayout();
		initView();
		dealLogicAfterInitView();

	}

	@Override
	protected void onDestroy() {
		app.liveActivities.remove(this);
		super.onDestroy();
	}

	@Override
	public boolean dispatchTouchEvent(final MotionEvent ev) {
		// The event is always passed on to super afterwards, so swipe detection never blocks
		// normal touch handling by child views.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			downTime = System.currentTimeMillis();
			break;
		case MotionEvent.ACTION_UP:
			upX = ev.getX();
			upY = ev.getY();
			upTime = System.currentTimeMillis();
			deltaX = Math.abs(upX - downX);
			deltaY = Math.abs(downY - upY);
			swipeDuration = upTime - downTime;
			// A swipe counts only when it is mostly horizontal (vertical drift at least 50px less
			// than horizontal), longer than 120px, and faster than 1000px per second.
			if (upX - downX > 0 && deltaY + 50 < deltaX) {

				if (deltaX > 120.0f) {
					// Example: deltaX 200, deltaY 30, 150 ms gives 30+50 < 200 and 1000*200/150 ≈
					// 1333 > 1000, so a left-to-right swipe exits; the same swipe over 250 ms
					// gives 800 and does nothing. A zero duration divides to Infinity and passes.
					float swipeVelocity = (1000 * deltaX)
							/ (float) (swipeDuration);
					if (Math.abs(swipeVelocity) > 1000.0f) {

						exitActivity();
					}
				}
			} else if (upX - downX < 0 && deltaY + 50 < deltaX) {
				// Mirror case for right-to-left swipes, handed to the subclass instead of closing
				// the screen.
				if (deltaX > 120.0f) {
					float swipeVelocity = (1000 * deltaX)
							/ (float) (swipeDuration);
					if (Math.abs(swipeVelocity) > 1000.0f) {
						DoWithSlidingRight();
					}
				}
			}
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
	
		// Back is consumed here so the slide-out exit animation runs instead of the default
		// finish.
		case KeyEvent.KEYCODE_BACK:
			exitActivity();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	/*
	 * 退到后台
	 */
	@Override
	protected void onPause() {
		// Marks that the app left the foreground; onResume reads this flag.
		spfsManager.setShow(true);
		super.onPause();
	}

	/*
	 * 返回程序
	 */
	@Override
	protected void onResume() {
		// The flag is cleared only when the version-notify preference is also set; otherwise it
		// stays true across resumes.
		if (spfsManager.isShow()) {
			if (spfsManager.isNotifyVersion()) {
				spfsManager.setShow(false);
			}
		}
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	/**
	 * Clears the field only when the dialog is showing; a created but hidden dialog stays
	 * referenced.
	 */
	public void dismissProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Returns a fresh dialog without storing it, so dismissProgressDialog cannot close it; the
	 * caller owns it.
	 */
	public ProgressDialog createProgressDialog(String string) {
		ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(string);
		return progressDialog;
	}

	/**
	 * Closes any showing dialog first so only one progress dialog is tracked at a time.
	 */
	public void showProgressDialog() {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("加载中...");
		try {
			// BadTokenException occurs when the activity window is gone; it is logged and the
			// dialog is not shown.
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void showProgressDialog(String string) {
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(string);
		try {
			progressDialog.show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}

	public void showToast(int text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String text) {
		WindowToast toast = new WindowToast(this);
		View view = getLayoutInflater().inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout));
		TextView tv = (TextView) view.findViewById(R.id.toastText);
		tv.setText(text);
		// Centers the toast vertically, then shifts it up by a seventh of the screen height; on a
		// 1920px screen that is 1920/7 = 274px.
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, -getScreenHeight() / 7);
		toast.setDuration(2000);
		toast.setView(view);
		toast.show();
	}

	public void showToast(int id, String text) {
		WindowToast toast = new WindowToast(this);
		View view = getLayoutInflater().inflate(R.layout.toast,
				(ViewGroup) findViewById(R.id.toast_layout));
		ImageView image = (ImageView) view.findViewById(R.id.toastImage);
		image.setImageResource(id);
		TextView tv = (TextView) view.findViewById(R.id.toastText);
		tv.setText(text);
		// Anchored at the bottom and raised by the same seventh of the screen height.
		toast.setGravity(Gravity.BOTTOM, 0, getScreenHeight() / 7);
		toast.setDuration(2000);
		toast.setView(view);
		toast.show();
	}

	public void showToastLong(int text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	public void showToastLong(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	/**
	 * Both branches drop the title bar; only the true branch also hides the status bar.
	 */
	public void setFullScreen(boolean fullscreen) {
		if (fullscreen) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	public int getScreenHeight() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int height = metric.heightPixels; // 屏幕高度（像素）
		return height;
	}

	public int getScreenWidth() {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels; // 屏幕宽度（像素）
		return width;
	}

	private void sendStartUp() {
		String password = null;
		// The stored password is sent only for a logged-in user; otherwise null goes to the
		// request.
		if (app.isLogin()) {
			password = spfsManager.getPassword();
		}
		ServerRequest request = RequestMaker.getInstance().startUp(
				spfsManager.getUserId(), password, latitude, longitude,
				address, app.getAppVersionName(), screenSize,
				app.getNetType(), app.getOperatorName(), null);
		app.requestNetWork(request, new CheckInfoCallback2(this));

	}

	public void getNetWorkDate(final ServerRequest request,
			final ResponseCallback callback) {

		// Without a network the callback runs at once on the calling thread with two nulls, so
		// every callback passed here must handle null arguments.
		if (NetUtil.isNetworkAvailable(app)) {
			app.requestNetWork(request, callback);
		} else {
			callback.onResult(null, null);
		}

	}

	private void downloadApk(String apkName, String apkUrl) {
		InputStream is = null;
		FileOutputStream fos = null;
		String apkPath = "";
		try {
			// Nothing is downloaded unless external storage is mounted; the finally block still
			// resets the upgrading flag.
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {

				File file = new File(getFileCacheDirectory());
				if (!file.exists()) {
					file.mkdirs();
				}
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.setRequestProperty("Accept-Encoding", "identity");
				is = conn.getInputStream();
				double total = conn.getContentLength();
				double sum = 0;
				int length = -1;
				// The file name is appended to the cache directory, which mkdirs created just
				// above if missing.
				apkPath = getFileCacheDirectory() + "/" + apkName;
				apkFile = new File(apkPath);
				fos = new FileOutputStream(apkFile);
				// Copies the response in 1024-byte chunks straight to the file.
				byte[] buffer = new byte[1024];
				long largeTime = System.currentTimeMillis();
				// read until the end of the stream marks the download as complete
				do {
					length = is.read(buffer);
					if (length != -1) {
						fos.write(buffer, 0, length);
						sum += length;
						if (System.currentTimeMillis() - largeTime > 500) {
							largeTime = System.currentTimeMillis();
						}
					} else {
						downloadComplete = true;
						fos.flush();
					}
				} while (!downloadComplete);
				// the finished file goes to the installer, as MainActivity.installApk hands it
				startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(apkFile),
						"application/vnd.android.package-archive").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		} catch (Exception e) {
			e.printStackTrace();
			app.isAppUpgrading = false;
		} finally {

			// Reset on every exit path, success or failure, so another upgrade can start
			// afterwards.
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

	/**
	 * Returns the "Unbank/apk" folder under external storage, or a fixed path when the platform
	 * returns no directory.
	 */
	public static String getFileCacheDirectory() {
		File sdfile = Environment.getExternalStorageDirectory();
		if (sdfile != null) {

			String path = sdfile.getAbsolutePath();
			return path + "/" + "Unbank" + "/" + "apk";
		} else {
			return "/mnt/sdcard";
		}
	}

	private void showNotification() {
		Intent intent = new Intent(this, MainActivity.class);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code 0 and flags 0 mean repeated calls reuse a matching PendingIntent.
		PendingIntent pending = PendingIntent.getActivity(this, 0, intent, 0);
		notification.icon = R.drawable.ic_launcher;
		notification.tickerText = "诉讼人";
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.pending_layout);
		notification.contentIntent = pending;
		// Id 0 is fixed, so each call replaces the previous notification rather than adding
		// another.
		notificationManager.notify(0, notification);
	}

	// the names GeocodeHandler, UpgradeClickListener2 and DownloadThread call; the methods they
	// wrap are private
	void onAddressParsed() {
		sendStartUp();
	}

	void prepareDownload() {
		showNotification();
	}

	void updateAPK(String apkName, String apkUrl) {
		downloadApk(apkName, apkUrl);
	}

}
