/*
 * Covers the settings screen and the screens reached from it or from the main page, running under
 * Robolectric against the backend replacement. Each test builds a fresh activity and clicks its
 * views, then checks toasts, the stored preferences or the server's recorded state. The server's
 * private collections are read through the base class's field helper. Message 2 on MainActivity's
 * handler sends the start-up check-in, which drives both the update flag and the geocoded
 * location. A location fix lives in static fields, so the geocoding test resets it when it ends.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.preference.EditTextPreference;
import android.support.v4.view.PagerAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.manager.spfs.IatSettings;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The settings screen and the screens it opens against the backend replacement: sharing the app,
 * clearing the cache, the update check, feedback, recommended apps, custom columns, the speech
 * settings and the geocoded city of the start-up check-in.
 */
public class SettingsTest extends BackendTestBase {

	private SettingActivity settings() {
		// Builds a new SettingActivity through its full start-up lifecycle on every call, so no
		// state carries over from an earlier click.
		return Robolectric.buildActivity(SettingActivity.class).setup().get();
	}

	@Test
	public void sharingTheAppReportsTheChosenPlatform() throws Exception {
		settings().findViewById(R.id.setting_layout_sharing).performClick();
		AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = platforms.getListView();
		// The first entry of the platform list is the one that is shared to.
		assertEquals("Wechat", list.getAdapter().getItem(0));
		shadowOf(list).performItemClick(0);
		waitFor(() -> toasts().contains("分享成功到微信"));
	}

	@Test
	public void fontSizeRadiosStoreTheSize() {
		SettingActivity settings = settings();
		settings.findViewById(R.id.setting_size_first).performClick();
		// The first radio stores size 1 and the third stores size 3.
		assertEquals(1, AppPreferences.getInstance(app).getFontSize());
		settings.findViewById(R.id.setting_size_third).performClick();
		assertEquals(3, AppPreferences.getInstance(app).getFontSize());
	}

	@Test
	public void clearingTheCacheTwice() throws Exception {
		// cachedPage() puts a cached file in place. The first clear deletes it, reports 0.29M and
		// sets the count to 0.0MB. The second clear finds nothing and shows a different toast.
		File cached = cachedPage();
		SettingActivity settings = settings();
		settings.findViewById(R.id.setting_layout_clear_info_cache).performClick();
		assertFalse(cached.exists());
		assertTrue(toasts().toString(), toasts().contains("成功清理缓存0.29M"));
		assertEquals("0.0MB", ((TextView) settings.findViewById(R.id.setting_info_count)).getText().toString());
		settings.findViewById(R.id.setting_layout_clear_info_cache).performClick();
		assertTrue(toasts().contains("您已经清理过了"));
	}

	@Test
	public void updateCheckWithoutAndWithANewerVersion() throws Exception {
		settings().findViewById(R.id.setting_update_layout).performClick();
		// At the installed version, the check reports that the app is already up to date.
		assertTrue(toasts().contains("当前已是最新版本"));

		// the start-up check-in of an older version marks the update
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.handler.sendEmptyMessage(2);
		waitFor(() -> app.getAppUpdateStatus());
		SettingActivity settings = settings();
		settings.findViewById(R.id.setting_update_layout).performClick();
		TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog);
		assertEquals("新版本 1.0：阅读体验优化", message.getText().toString());

		// confirming downloads the package into Unbank/apk and hands it to the installer
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_dialog).performClick();
		// The download finishes asynchronously and ends in an installer intent with the
		// package-archive MIME type.
		waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		Intent install = shadowOf(settings).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The package goes into the file cache directory, and its package name must equal the
		// app's own.
		assertEquals(BaseActivity.getFileCacheDirectory(), apk.getParent());
		assertEquals(app.getPackageName(), app.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).packageName);
	}

	@Test
	public void feedbackIsSentAndAnEmptyOneRefused() throws Exception {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		feedback.findViewById(R.id.btn_feedback_compelete).performClick();
		assertTrue(toasts().contains("请输入反馈内容"));
		// An empty feedback is refused before any request, so the server's list stays empty.
		assertEquals(0, ((List<?>) field(server, "feedback")).size());
		// new char[141] gives 141 NUL characters that are each replaced by one character. The
		// counter then reports 1 over, which places the limit at 140.
		feedback.inputView.setText(new String(new char[141]).replace('\0', '长'));
		assertEquals("您已超出1字", feedback.countView.getText().toString());

		feedback.inputView.setText("列表刷新太慢");
		feedback.findViewById(R.id.btn_feedback_compelete).performClick();
		waitFor(() -> feedback.isFinishing());
		assertTrue(toasts().contains("反馈成功"));
		assertEquals("列表刷新太慢", ((List<JSONObject>) field(server, "feedback")).get(0).getString("content"));
	}

	@Test
	public void recommendedAppsAreListedAndOpenTheirPage() throws Exception {
		RecommendedApplicationsActivity apps = Robolectric.buildActivity(RecommendedApplicationsActivity.class).setup().get();
		// Waits until the adapter exists and holds both recommended apps.
		waitFor(() -> apps.appListView.getAdapter() != null && apps.appListView.getAdapter().getCount() == 2);
		apps.appListView.performItemClick(null, 0, 0);
		Intent page = shadowOf(apps).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertTrue(page.getStringExtra("url").endsWith("/agreement.jsp"));
	}

	@Test
	public void reorderedColumnsAreSavedOnTheServerAndInMainsTabs() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		// Waits for the five columns to load before the logo opens the column editor.
		waitFor(() -> main.columnAdapter.getCount() == 5);
		main.findViewById(R.id.logo_view).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// Pausing main here lets the later resume re-read the saved column order.
		controller.pause();

		CustomColumnActivity columns = Robolectric.buildActivity(CustomColumnActivity.class, intent).setup().get();
		GridView selected = (GridView) columns.findViewById(R.id.dgv_select_column);
		GridView unselected = (GridView) columns.findViewById(R.id.dgv_unselect_column);
		// tapping 银行动态 moves it down, tapping it there moves it back to the end
		selected.performItemClick(null, 0, 0);
		assertEquals(3, selected.getAdapter().getCount());
		// Tapping the last unselected item moves the column back to the end of the selected list.
		// The save then sends the order "2,3,4,1".
		unselected.performItemClick(null, unselected.getAdapter().getCount() - 1, 0);
		columns.findViewById(R.id.column_order).performClick();
		assertTrue(columns.isFinishing());
		waitFor(() -> {
			try {
				return ((Map<?, ?>) field(server, "folderSettings")).containsValue("2,3,4,1");
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		controller.resume();
		PagerAdapter tabs = main.viewPager.getAdapter();
		// After the resume the tab titles follow the new order: the moved column sits at position
		// 4.
		assertEquals("金融市场", tabs.getPageTitle(1));
		assertEquals("银行动态", tabs.getPageTitle(4));
	}

	@Test
	public void aSpeechTimeoutOutOfRangeIsCorrected() {
		IatSettings iat = Robolectric.buildActivity(IatSettings.class).setup().get();
		EditTextPreference vadbos = (EditTextPreference) iat.findPreference("iat_vadbos_preference");
		// 20000 is above the allowed range and is corrected to 10000.
		vadbos.getEditText().setText("20000");
		assertEquals("10000", vadbos.getEditText().getText().toString());
	}

	/** A fix, as the location service hands it to the app's listener. */
	private void locate(double latitude, double longitude) {
		// Calls the app's listener directly, so no location service is involved.
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(latitude);
		fix.setLongitude(longitude);
		app.locationListener.onLocationChanged(fix);
	}

	/** The main page opened after a fix there, once its geocoding has answered. */
	private MainActivity mainAt(double latitude, double longitude) throws Exception {
		locate(latitude, longitude);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The geocoding reply lands in pendingColumn, so a non-null value means it has answered.
		waitFor(() -> main.pendingColumn != null);
		return main;
	}

	@Test
	public void theGeocodedCityGoesWithTheStartUpCheckIn() throws Exception {
		List<JSONObject> log = (List<JSONObject>) field(server, "log");
		try {
			// GeocodeTask keeps the reply in pendingColumn, AppForegroundWatcher then sends message 2
			mainAt(39.99, 116.31).handler.sendEmptyMessage(2);
			waitFor(() -> log.size() == 1);
			assertEquals("中国北京市海淀区", log.get(0).getString("location"));
			MainActivity main = mainAt(31.22, 121.47);
			main.handler.sendEmptyMessage(2);
			waitFor(() -> log.size() == 2);
			assertEquals("中国上海市黄浦区", log.get(1).getString("location"));

			// A reply with no results makes the check-in report the geocoding failure text.
			main.pendingColumn = "{\"status\":\"ZERO_RESULTS\",\"results\":[]}";
			main.handler.sendEmptyMessage(2);
			waitFor(() -> log.size() == 3);
			assertEquals("获取地理位置信息失败", log.get(2).getString("location"));
		} finally {
			locate(0, 0); // the app keeps the fix in static fields: none for the next tests
		}
	}
}
