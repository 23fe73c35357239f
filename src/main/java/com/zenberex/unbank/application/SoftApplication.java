/*
 * Application subclass that, on start, sets up the push, speech and sharing libraries, builds the
 * AppConfig used to identify requests, and starts location updates. Most state is static and is
 * reached through softApplication, which onCreate assigns, so logout, quit and the
 * preference-backed helpers need onCreate to have run first. Login state is kept both in static
 * fields and in AppPreferences, and isLogin() re-derives the static flag from the preferences.
 * getAuthJsonObject combines AppConfig, the login state and the stored password hash into a
 * checksummed JSON body.
 */
package com.zenberex.unbank.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSONObject;
import com.iflytek.cloud.SpeechUtility;
import com.zenberex.unbank.cache.DiskCache;
import com.zenberex.unbank.config.AppConfig;
import com.zenberex.unbank.config.AppConfigLoader;
import com.zenberex.unbank.config.UserInfo;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.network.HttpRequestAsyncTask;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.network.ServerRequest;
import com.zenberex.unbank.util.CryptoUtil;
import com.zenberex.unbank.util.FileSizeUtil;
import com.zenberex.unbank.util.FileUtil;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.NetUtil;
import com.zenberex.unbank.util.StringUtil;
import com.zenberex.unbank.util.TimeUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SoftApplication extends Application {
	/**
	 * Assigned in onCreate. The static helpers pass it to AppPreferences and DiskCache, so they
	 * need onCreate to have run.
	 */
	public static SoftApplication softApplication;
	private String sVersion;//服务端app版本

	/**
	 * Created with this instance at construction. getLocation registers it with the GPS provider,
	 * the network provider, or both.
	 */
	public final LocationListener locationListener = new AppLocationListener(
			this);
	public boolean isAppUpgrading;// 表明是否升级中

	private static AppConfig appInfo;
	public static List<Activity> liveActivities = new ArrayList<Activity>();// 不需要被destory()的Activity列表
	private static UserInfo userInfo;
	/**
	 * Changed only through setLoginStatus. When it is true, getAuthJsonObject reads
	 * userInfo.user_id, so userInfo must be set whenever this flag is true.
	 */
	private static boolean isLogin;// 是否是登录之后
	private static boolean isForeground = SoftApplication.BACKGROUND;// boolean,默认为后台
	public static final boolean FRONT = true;
	public static final boolean BACKGROUND = false;
	/**
	 * Stands in for the password in the checksum while logged in. It starts empty and is replaced
	 * by setPasswordWithMd5.
	 */
	private static String passwordWithMd5 = "";
	private TelephonyManager telephonyManager;
	/**
	 * Also written by AppLocationListener in this package on each fix. Both values stay 0.0 until
	 * a fix arrives.
	 */
	static double latitude = 0.0;// 纬度
	static double longitude = 0.0;// 经度
	private LocationManager locationManager;
	/**
	 * Set true only when GPS returns a last-known fix. While it is false, getLocation also tries
	 * the network provider.
	 */
	private boolean isLocationEnable;// 是否可以定位.true:可以定位,false:无法定位.

	/**
	 * Casts c to Activity, so an application or service context throws ClassCastException. Returns
	 * the display height in pixels.
	 */
	public static int getScreenHeight(Context c) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
		int screenHeight = dm.heightPixels;// 屏幕高（像素，如：800px）
		return screenHeight;
	}

	/**
	 * 获取经纬度
	 */
	private void getLocation() {
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		Logger.d("softApplication", locationManager.getProviders(true)
				.toString());
		// 优先使用gps
		if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			// Requests updates every 3000 ms with a 0 m minimum distance, so updates are driven by
			// time alone. The last-known fix read below fills the coordinates until the first
			// update arrives.
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 3000, 0.0F,
					locationListener);
			Location location = locationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (location != null) {
				// 不为空,显示地理位置经纬度
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				Logger.d("softApplication>>GPS_PROVIDER",
						"纬度:" + latitude + "\n" + "经度:" + longitude);
				isLocationEnable = true;
			} else {
				Logger.d("softApplication>>GPS_PROVIDER",
						"lastLocation获取失败或已过期");
				isLocationEnable = false;
			}
		}
		// GPS不可用,使用network获取位置
		if (!isLocationEnable) {
			// This branch is reached also when GPS is enabled but had no last-known fix, so both
			// providers may then feed the same listener.
			if (locationManager
					.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 3000, 0.0F,
						locationListener);
				// 从network获得最后一次位置信息作为缓存
				Location location = locationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					// 不为空,显示地理位置经纬度
					latitude = location.getLatitude();
					longitude = location.getLongitude();
					Logger.d("softApplication>>NETWORK_PROVIDER", "纬度:" + latitude
							+ "\n" + "经度:" + longitude);
				} else {
					Logger.d("softApplication>>NETWORK_PROVIDER",
							"lastLocation获取失败或已过期");
				}
			}
		}
		return;
	}

	/**
	 * Reads an integer manifest meta-data entry and returns it as a string. A null context or key
	 * returns null, and a missing package or bundle returns "110". An absent key in an existing
	 * bundle returns "0", because Bundle.getInt defaults to 0.
	 */
	public static String getMetaValue(Context context, String key) {
		ApplicationInfo info;
		String metaValue = null;
		if (context != null && key != null) {
			Bundle metaData = null;
			int value = 110;// 如果找不到，默认给本士特定值
			try {
				info = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				if (null != info) {
					metaData = info.metaData;
				}
				if (null != metaData) {
					value = metaData.getInt(key);
				}
			} catch (NameNotFoundException e) {
			}
			metaValue = String.valueOf(value);
		}

		return metaValue;
	}

	public static int getScreenWidth(Context c) {
		DisplayMetrics dm = new DisplayMetrics();
		((Activity) c).getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
		int screenHeight = dm.heightPixels;// 屏幕高（像素，如：800px）
		return screenWidth;
	}

	private AppConfig initAppInfo() {
		// Loads the config through softApplication, so this must run after onCreate assigns it. A
		// missing MAC address becomes "", while the other device fields take whatever the helpers
		// return.
		AppConfig info = AppConfigLoader.load(softApplication);

		info.imei = NetUtil.getImei(getApplicationContext());
		info.macAddress = NetUtil.getMacAddress(getApplicationContext()) == null ? ""
				: NetUtil.getMacAddress(getApplicationContext());
		info.osVersion = getOSVersion();
		info.appVersion = getAppVersionCode();

		return info;

	}

	/**
	 * 注销用户
	 */
	public static void logout() {
		// Clears the in-memory user and the stored id, nickname, token and remembered password,
		// then deletes the cached avatar file if one exists. The phone number stays in the
		// preferences, but isLogin() still reports false because the login flag is cleared here.
		userInfo = null;
		setLoginStatus(false);
		AppPreferences.getInstance(softApplication).setUserId("0");
		AppPreferences.getInstance(softApplication).setNickname("未登录");
		AppPreferences.getInstance(softApplication).setLogin(false);
		AppPreferences.getInstance(softApplication).setUserToken("");
		AppPreferences.getInstance(softApplication).setRememberPassword(false);
		AppPreferences.getInstance(softApplication).setPassword("");

		String path = AppPreferences.getInstance(softApplication).getAvatarPath();
		if (!StringUtil.isEmpty(path)) {
			File file = new File(path);// 存储图片路径
			if (file != null && file.exists()) {
				file.delete();//删除旧缓存头像
			}
		}

	}

	/***
	 * 退出应用
	 */
	public static void quit() {
		// Finishes every tracked activity, marks the app as exited and needing a refresh, deletes
		// the whole picture cache directory, and then ends the process with System.exit. Nothing
		// placed after a call to quit runs.
		for (Activity activity : liveActivities) {
			if (activity != null) {
				activity.finish();
			}
		}
		liveActivities.clear();

		AppPreferences.getInstance(softApplication).setAppExited(true);
		AppPreferences.getInstance(softApplication).setNeedRefresh(true);

		ShareSDK.stopSDK(softApplication);
		// If this is the first getInstance call, it builds the cache, and building it trims the
		// directory before the full delete below.
		DiskCache cache = DiskCache.getInstance();
		String path = cache.getCacheDirectory();
		cache.deleteRecursively(new File(path));
		System.exit(0);
	}

	private static void setLoginStatus(boolean isLogin) {
		SoftApplication.isLogin = isLogin;
	}

	/**
	 * 清除缓存
	 */
	public void cleanCache() {
		FileUtil.deleteFiles(Environment.getExternalStorageDirectory().getAbsolutePath()
				+ "/Android/data/" + getPackageName() + "/cache");
	}

	/**
	 * 根据路径删除指定的目录或文件，无论存在与否
	 * 
	 * @param filePath
	 */
	public void deleteFolderFile(String filePath, boolean deleteThisPath) {
		// Recurses depth-first so that children go before their directory. A directory is removed
		// only when deleteThisPath is true and it ends up empty, so deleteFolderFile(dir, false)
		// empties dir but keeps it.
		if (!StringUtil.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.isDirectory()) {// 如果下面还有文件
				File files[] = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					deleteFolderFile(files[i].getAbsolutePath(), true);
				}
			}
			if (deleteThisPath) {
				if (!file.isDirectory()) {// 如果是文件删除
					file.delete();
				} else {// 目录
					if (file.listFiles().length == 0) {// 目录下没有文件或者目录，删除
						file.delete();
					}
				}
			}
		}
	}

	/**
	 * 获取当前log的user
	 */
	public String getApiUser() {
		return appInfo == null ? "" : appInfo.apiUser;
	}

	/**
	 * 获取当前log的password
	 */
	public String getApiPassword() {
		return appInfo == null ? "" : appInfo.apiPassword;
	}

	public AppConfig getAppInfo() {
		return appInfo;
	}

	public boolean getAppRunningStatus() {
		return SoftApplication.isForeground;
	}

	/**
	 * 获取自定义App版本更新标识
	 */
	public boolean getAppUpdateStatus() {
		return AppPreferences.getInstance(this).isNeedUpdate();
	}

	/**
	 * 获取当前应用版本 AppVersionCode
	 */
	public int getAppVersionCode() {
		int versionCode = 0;
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	/**
	 * 获取当前应用版本 AppVersionName
	 */
	public String getAppVersionName() {
		String versionName = "";
		PackageManager pm = getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;

	}

	/**
	 * 初始化验证数据json
	 * 
	 * @param data
	 *            参与加密的数据
	 */
	public String getAuthJsonObject(String data) {
		// Needs appInfo from onCreate. Any exception is printed and null is returned. While logged
		// in, the user's id and stored hash go into the checksum; otherwise the config's default
		// uid and the MD5 of its default password are used. The same timestamp appears in both the
		// JSON and the checksum.
		String result = null;
		try {
			String time_stamp = TimeUtil.getTimeStamp();
			JSONObject jo = new JSONObject();
			jo.put("app_key", appInfo.appKey);
			jo.put("imei", appInfo.imei);
			jo.put("os", appInfo.os);
			jo.put("os_version", appInfo.osVersion);
			jo.put("app_version", appInfo.appVersion);
			jo.put("source_id", appInfo.sourceId);
			jo.put("ver", appInfo.ver);
			jo.put("uid", isLogin ? userInfo.user_id : appInfo.defaultUid);
			jo.put("time_stamp", time_stamp);
			jo.put("crc",
					CryptoUtil.getCrc(time_stamp, appInfo.imei, isLogin ? userInfo.user_id
							: appInfo.defaultUid, isLogin ? passwordWithMd5
							: CryptoUtil.md5(appInfo.defaultPassword), data));
			result = jo.toJSONString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * 获取缓存大小
	 */
	public double getCacheSize() {
		// Creates the cache directory if it is absent, measures it, and stores the result in the
		// static fileSize. If an exception occurs, the previously stored value is returned.
		try {
			String filePath = Environment.getExternalStorageDirectory()
					.getPath() + "/Android/data/" + getPackageName() + "/cache";
			File cacheDir = new File(filePath);
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
			fileSize = FileSizeUtil.getSize(filePath, 3);
			Logger.d("softApplication", filePath + "   " + fileSize);
		} catch (Exception e) {
		}
		return fileSize;
	}

	/**
	 * 指定文件夹大小
	 * 
	 * @param folderPath
	 *            String
	 * @return long
	 */
	public long getFolderSize(String folderPath) {
		// Integer division truncates: 1,572,864 bytes gives 1572864 / 1024 / 1024 = 1.
		return getFolderBytes(new File(folderPath)) / 1024 / 1024;
	}

	/**
	 * Adds file lengths recursively. Directory entries add nothing of their own.
	 */
	private long getFolderBytes(File file) {
		long size = 0;
		File flist[] = file.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + getFolderBytes(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}

	/**
	 * 获取手机类型
	 */
	public String getFrom() {
		return appInfo == null ? "" : appInfo.os;
	}

	/**
	 * 是否有最新资讯
	 */
	public boolean getHasNews() {
		return AppPreferences.getInstance(this).hasNews();
	}

	/**
	 * 获取纬度
	 * 
	 * @return double
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * 获取经度
	 * 
	 * @return double
	 */
	public double getLongitude() {
		return longitude;
	}

	/**
	 * 是否需要清除缓存
	 */
	public boolean getNeedClear() {
		// Recomputes the size on every call, which walks the whole cache directory.
		if (getCacheSize() > 20) {// 当缓存大于20M的时候需要清除缓存
			return true;
		} else {
			return false;
		}
	}

	/** 获取网络类型 **/

	public String getNetType() {
		String result = null;
		// Uses telephonyManager from onCreate. Types not listed here, such as LTE or unknown, give
		// null.
		int type = telephonyManager.getNetworkType();
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_EDGE:
			result = "EDGE";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			result = "EVDO0";
			break;
		case TelephonyManager.NETWORK_TYPE_EVDO_A:
			result = "EVDOA";
			break;
		case TelephonyManager.NETWORK_TYPE_GPRS:
			result = "GPRS";
			break;
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			result = "HSDPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSPA:
			result = "HSPA";
			break;
		case TelephonyManager.NETWORK_TYPE_HSUPA:
			result = "HSUPA";
			break;
		case TelephonyManager.NETWORK_TYPE_UMTS:
			result = "UMTS";
			break;
		case TelephonyManager.NETWORK_TYPE_CDMA:
			result = "CDMA";
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * 获取新闻最新版本号
	 */
	public String getNewsVersionName() {
		return AppPreferences.getInstance(this).getVersionName();
	}

	/**
	 * 获取Android 版本
	 */
	public String getOSVersion() {
		return android.os.Build.VERSION.RELEASE;
	}

	/** 获取运营商 **/

	public String getOperatorName() {
		return telephonyManager.getNetworkOperatorName();
	}

	public String getPasswordWithMd5() {
		return passwordWithMd5;
	}

	/**
	 * 是否需要显示红点
	 */
	public boolean getRedVisible() {
		// Evaluation short-circuits, so the cache walk in getNeedClear runs only when there is no
		// pending update and no news.
		return getAppUpdateStatus() || getHasNews() || getNeedClear();
	}

	/**
	 * 获取服务器的版本md5
	 */
	public String getServerVersion() {
		return sVersion;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public boolean isLogin() {
		// Both the stored login flag and a non-empty stored phone number are required. The static
		// flag is overwritten on every call.
		if (AppPreferences.getInstance(this).isLogin()
				&& StringUtil.isNotEmpty(AppPreferences.getInstance(this).getPhoneNumber())) {
			setLoginStatus(true);
		} else {
			setLoginStatus(false);
		}
		return isLogin;
	}

	/**
	 * 更新登录信息
	 * 
	 * @param phoneNum
	 * @param isLogin
	 */
	public void login(String phoneNum, boolean isLogin, String userId) {
		// Does not set userInfo. setUserInfo must also be called before getAuthJsonObject takes
		// the logged-in path.
		AppPreferences.getInstance(this).setLogin(true);
		AppPreferences.getInstance(this).setPhoneNumber(phoneNum);
		AppPreferences.getInstance(this).setUserId(userId);

		setLoginStatus(true);
	}

	@Override
	public void onCreate() {
		// Assigned first because initAppInfo, called below, loads the config through this
		// reference.
		softApplication = this;

		// getNetType and getOperatorName need telephonyManager.
		telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		super.onCreate();
		JPushInterface.setDebugMode(false);// 非上线模式
		JPushInterface.init(this);

		SpeechUtility.createUtility(this, "appid=YOUR_IFLYTEK_APP_ID");

		ShareSDK.initSDK(this);// 初始化第三方

		appInfo = initAppInfo();
		// 默认为后台
		setAppRunningStatus(SoftApplication.BACKGROUND);

		// Runs last. Requesting updates needs the location permission, or the framework throws
		// SecurityException.
		getLocation();
	}

	/**
	 * 获取手机型号
	 */
	public String phoneModel() {
		return android.os.Build.MODEL;
	}

	/**
	 * 网络请求
	 * 
	 * @param request
	 * @param callback
	 */
	public void requestNetWork(final ServerRequest request,
			final ResponseCallback callback) {
		HttpRequestAsyncTask httpRequestAsyncTask = new HttpRequestAsyncTask();
		httpRequestAsyncTask.setCallback(callback);
		httpRequestAsyncTask.setRequest(request);
		// Checks the release-string prefix, so "2.3.7" takes the serial execute path with the
		// request as its argument. Other versions use the thread pool with an empty argument
		// array; the request is also passed to the task through setRequest above.
		if (getOSVersion().startsWith("2")) {
			// Android 2.x 不支持带线程池的执行方式
			httpRequestAsyncTask.execute(request);
		} else {
			httpRequestAsyncTask.executeOnExecutor(
					HttpRequestAsyncTask.THREAD_POOL_EXECUTOR,
					new ServerRequest[] {});
		}
	}

	/**
	 * 设置APP前后台运行 true:前台 false后台
	 * 
	 * @param isForeground
	 */
	public void setAppRunningStatus(boolean isForeground) {
		SoftApplication.isForeground = isForeground;
	}

	/**
	 * 设置是否需要自己的版本更新true:需要更新，false:不需要
	 * 
	 * @param isNeedUpdate
	 */
	public void setAppUpdateStatus(boolean isNeedUpdate) {
		AppPreferences.getInstance(this).setNeedUpdate(isNeedUpdate);
	}

	/**
	 * 设置是新闻是否已读Flag
	 * 
	 */
	public void setHasNews(boolean hasNews) {
		AppPreferences.getInstance(this).setHasNews(hasNews);

	}

	/**
	 * 更新最新新闻版本
	 * 
	 */
	public void setNewVersionName(String versionName) {
		AppPreferences.getInstance(this).setVersionName(versionName);
	}

	/**
	 * 存储登陆加密变量
	 */
	public void setPasswordWithMd5(String passwordWithMd5) {
		SoftApplication.passwordWithMd5 = passwordWithMd5;
	}

	/**
	 * 存储服务器的版本
	 * 
	 * @param md5
	 */
	public void setServerVersion(String md5) {
		this.sVersion = md5;
	}

	/**
	 * Last measured cache size, kept between calls. It is 0.0 until getCacheSize first succeeds.
	 */
	private static double fileSize;

	/**
	 * 缓存用户数据
	 * 
	 * @param userInfo
	 */
	public void setUserInfo(UserInfo userInfo) {
		SoftApplication.userInfo = userInfo;
	}

	public void updateUserInfo(UserInfo userInfo) {
		// Unlike setUserInfo, a null argument leaves the current user in place.
		if (userInfo != null) {
			SoftApplication.userInfo = userInfo;
		}
	}

}
