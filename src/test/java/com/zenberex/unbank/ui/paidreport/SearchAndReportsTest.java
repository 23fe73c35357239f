/*
 * Opens the search, paid report gallery, report query and online screens through MainActivity's
 * left menu, then walks each screen's dialogs, lists and follow-on activities. A new MainActivity
 * is built before every test. The menu helper selects an item, runs queued main-looper work, and
 * reads the fragment back from the activity field that holds it. Started activities are checked by
 * class and then opened with the recorded intent, so a chain of screens can be followed. Reports
 * and pages loaded in web views are checked by requesting their URL and reading the HTTP status.
 */
package com.zenberex.unbank.ui.paidreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ConditionSelect;
import com.zenberex.unbank.bean.entity.History;
import com.zenberex.unbank.bean.entity.LeftMenuItem;
import com.zenberex.unbank.bean.entity.PaidReport;
import com.zenberex.unbank.bean.entity.PDFOutlineElement;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.store.HistoryLogic;
import com.zenberex.unbank.ui.activity.ArticleActivity;
import com.zenberex.unbank.ui.activity.ConsultResultActivty;
import com.zenberex.unbank.ui.activity.FreePaidReportShowActivity;
import com.zenberex.unbank.ui.activity.MainActivity;
import com.zenberex.unbank.ui.activity.PaidReportShowActivity;
import com.zenberex.unbank.ui.activity.ReportOnlineActivity;
import com.zenberex.unbank.ui.adapter.ConditionSelectAdapter;
import com.zenberex.unbank.ui.adapter.PdfOutlineSelectAdapter;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Search, the paid report gallery, the report query and the online page, each opened from
 * MainActivity's left menu against the backend replacement.
 */
public class SearchAndReportsTest extends BackendTestBase {
	private MainActivity main;

	@Before
	public void openMain() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The fragment MainActivity keeps in the named field, after choosing a left menu item. */
	private <T> T menu(int item, String name) throws Exception {
		// Only the first argument changes between tests. It picks the screen: 2 is search, 3 the
		// report query, 4 the online page and 5 the gallery.
		main.onMenuItemSelected(new LeftMenuItem(item, 0, 0, 5));
		// The fragment switch is committed on the main looper, so it must run before the field is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		return fragment(name);
	}

	@SuppressWarnings("unchecked")
	private <T> T fragment(String name) throws Exception {
		return (T) field(main, name);
	}

	/** Opens the screen that the intent names. */
	private <T extends Activity> T started(Class<T> type, Intent intent) {
		// The class check comes first, so a wrong screen fails here instead of being opened.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	private static Dialog click(View view) {
		view.performClick();
		// Returns the dialog the click opened. If the click opens none, this is whichever dialog
		// was shown last.
		return ShadowDialog.getLatestDialog();
	}

	private static void tick(ListView list, int position, int box) {
		// Builds a fresh row for the position and clicks its checkbox. The adapter's click handler
		// updates the shared list item, which the dialog later reads.
		list.getAdapter().getView(position, null, list).findViewById(box).performClick();
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private void search(final SearchFragment search, String word) throws InterruptedException {
		search.searchEdit.setText(word);
		search.getView().findViewById(R.id.search_img).performClick();
		// Both conditions are awaited, because the result list may still show the history adapter
		// while articles arrive.
		waitFor(() -> !search.articleList.isEmpty() && search.resultList.getAdapter() == search.resultAdapter);
	}

	/** The HTTP status with which the address answers. */
	private static int status(String url) throws Exception {
		// Opening a connection and asking for the response code makes a real request to the served
		// address.
		return ((HttpURLConnection) new URL(url).openConnection()).getResponseCode();
	}

	private static List<String> words(List<History> histories) {
		List<String> words = new ArrayList<String>();
		for (History history : histories) {
			words.add(history.word);
		}
		return words;
	}

	@Test
	public void searchKeepsItsHistoryMarksWhatIsOpenedAndClearsTheHistory() throws Exception {
		final SearchFragment search = menu(2, "searchFragment");
		// A blank word must only raise the toast and start no search.
		search.searchEdit.setText(" ");
		search.getView().findViewById(R.id.search_img).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

		search(search, "报告");
		List<String> titles = new ArrayList<String>();
		for (PhoneArticle article : search.articleList) {
			titles.add(article.docTitle);
		}
		assertTrue(titles.containsAll(Arrays.asList("年度银行业发展报告", "普惠金融专题报告")));
		search(search, "债券");
		assertEquals("债券市场收益率小幅回落", search.articleList.get(0).docTitle);
		// a word searched again moves to the top instead of being kept twice
		search(search, "报告");
		// The history is newest first with no duplicates: "报告", then "债券", then "报告" again leaves
		// two entries. The stored copy matches the shown one.
		assertEquals(Arrays.asList("报告", "债券"), words(search.historyItems));
		assertEquals(Arrays.asList("报告", "债券"), words(new HistoryLogic(app).readAll()));
		// a word picked from the history is searched again
		search.historyList.performItemClick(null, 1, 1);
		waitFor(() -> !search.articleList.isEmpty());
		assertEquals("债券市场收益率小幅回落", search.articleList.get(0).docTitle);
		assertEquals(Arrays.asList("债券", "报告"), words(search.historyItems));
		// a row's delete mark takes that word off the shown list and the stored one
		search.historyList.getAdapter().getView(1, null, search.historyList).findViewById(R.id.delete_search_history).performClick();
		assertEquals(Arrays.asList("债券"), words(search.historyItems));
		assertEquals(Arrays.asList("债券"), words(new HistoryLogic(app).readAll()));

		search.resultList.performItemClick(null, 0, 0);
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
		// Opening a result marks that article read in the database.
		assertTrue(search.databaseManager.hasReadedArticle(search.database, search.articleList.get(0).docId));

		search.getView().findViewById(R.id.clear_history_txt).performClick();
		assertEquals(0, search.historyList.getAdapter().getCount());
		assertTrue(new HistoryLogic(app).readAll().isEmpty());
	}

	@Test
	public void theHistoryIsShownByANewSearchScreen() throws Exception {
		search(menu(2, "searchFragment"), "债券");
		// A new activity gets a new search fragment. The history it shows can only come from
		// storage.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		SearchFragment again = menu(2, "searchFragment");
		assertEquals(Arrays.asList("债券"), words(again.historyItems));
	}

	@Test
	public void aSingleHitIsReadAloudWithNoNext() throws Exception {
		SearchFragment search = menu(2, "searchFragment");
		search(search, "债券");
		assertEquals(1, search.resultList.getCount());
		// The click goes to the row root view from the adapter, which opens the player dialog for
		// that single hit.
		search.resultAdapter.getView(0, null, search.resultList).findViewById(R.id.text_item_root).performClick();
		Dialog player = ShadowDialog.getLatestDialog();
		assertEquals("债券市场收益率小幅回落", text(player.getWindow().getDecorView(), R.id.article_title));
		assertEquals(View.GONE, player.findViewById(R.id.btn_next).getVisibility());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void pullingUpListsPageTwoOfA27HitSearch() throws Exception {
		// Twenty-seven extra documents, ids 100 to 126, are added to the served set. All of them
		// match "存单利率".
		Map<Integer, JSONObject> docs = (Map<Integer, JSONObject>) field(server, "docs");
		for (int i = 100; i < 127; i++) {
			docs.put(i, new JSONObject().fluentPut("docId", i).fluentPut("folderId", 1).fluentPut("docTitle", "存单利率调整" + i)
					.fluentPut("docBrief", "存单").fluentPut("text", "存单").fluentPut("cDate", "2026-12-09 08:00:00"));
		}
		final SearchFragment search = menu(2, "searchFragment");
		search(search, "存单利率");
		// Twenty rows are the first page of the 27 hits.
		assertEquals(20, search.resultList.getCount());
		// at the end of the list, a finger pulls it up
		search.resultList.setSelection(19);
		shadowOf(Looper.getMainLooper()).idle();
		long time = SystemClock.uptimeMillis();
		// A press at y 350, fifteen moves in 20 px steps from 330 to 50, then a release at 50 give
		// a 300 px upward pull.
		search.refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 350, 0));
		for (int y = 330; y >= 50; y -= 20) {
			search.refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		search.refreshView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, 50, 0));
		// The pull-up appends page two: 20 + 7 = 27 rows.
		waitFor(() -> search.resultList.getCount() == 27);
	}

	@Test
	public void theReportGalleryOpensReportPagesThatAreMarkedRead() throws Exception {
		final PaidReportFragment gallery = menu(5, "columnFragment");
		waitFor(() -> gallery.adapter.getCount() == 4);
		assertEquals(4, gallery.dbHelper.getHomeTopics(gallery.database).size());
		// a pull down loads the first page in place of what is shown
		gallery.reports.add(new PaidReport("old", null));
		gallery.refreshView.headerRefreshing();
		waitFor(() -> gallery.adapter.getCount() != 5);
		// Four, not nine, shows the refreshed page replaced the list instead of being added to it.
		assertEquals(4, gallery.adapter.getCount());

		((AdapterView<?>) gallery.getView().findViewById(R.id.gridview_paidreport)).performItemClick(null, 0, 0);
		ReportOnlineActivity online = started(ReportOnlineActivity.class, shadowOf(main).getNextStartedActivity());
		online.findViewById(R.id.report_free_title).performClick();
		FreePaidReportShowActivity free = started(FreePaidReportShowActivity.class, shadowOf(online).getNextStartedActivity());
		// The free report's web view loads an address that answers 200.
		assertEquals(200, status(shadowOf((WebView) free.findViewById(R.id.wv_report_page)).getLastLoadedUrl()));
		online.findViewById(R.id.report_pay).performClick();
		PaidReportShowActivity report = started(PaidReportShowActivity.class, shadowOf(online).getNextStartedActivity());
		// Opening the paid report finishes the online page.
		assertTrue(online.isFinishing());

		WebView page = (WebView) report.findViewById(R.id.docView);
		ShadowWebView shadow = shadowOf(page);
		String url = shadow.getLastLoadedUrl();
		assertTrue(url, url.startsWith(app.getAppInfo().serverAddress) && url.contains("docId=14353"));
		assertEquals(200, status(url));
		// Calling onPageFinished by hand is what marks doc 14353 read. The shadow web view does
		// not call it.
		shadow.getWebViewClient().onPageFinished(page, url);
		UnbankDatabaseHelper db = UnbankDatabaseHelper.getInstance(app);
		assertTrue(db.hasReadedArticle(db.getWritableDatabase(), 14353));
		// 600 ms of main-looper time pass before the page counter is read, so the delayed title
		// update has run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(text(report.getWindow().getDecorView(), R.id.doc_title).startsWith("1/"));
	}

	@Test
	public void aReportQueryTakesConditionsPeriodsAndAnOutline() throws Exception {
		PaidReportFragment2 query = menu(3, "messageFragment");
		View root = query.getView();

		Dialog dialog = click(root.findViewById(R.id.ob_top_id));
		ListView list = (ListView) dialog.findViewById(R.id.fptshipindiglist_id);
		tick(list, 0, R.id.conditionselect_cb);
		tick(list, 2, R.id.conditionselect_cb);
		dialog.findViewById(R.id.bt_confirm_one_id).performClick();
		assertFalse(dialog.isShowing());
		// Rows 0 and 2 are ticked, and the confirm joins their names with a full-width comma.
		assertEquals("国有企业，集体企业", text(root, R.id.ob_top_id));

		dialog = click(root.findViewById(R.id.db_top_id));
		dialog.findViewById(R.id.bt_scb_all_id).performClick();
		dialog.findViewById(R.id.bt_confirm_one_id).performClick();
		// Select-all gives the "全部" entry plus every size.
		assertEquals("全部，大型，中型，小型", text(root, R.id.db_top_id));
		dialog = click(root.findViewById(R.id.db_top_id));
		dialog.findViewById(R.id.bt_scb_all_id).performClick();
		dialog.findViewById(R.id.bt_sel_one_id).performClick();
		// Opening the dialog again, pressing select-all and then bt_sel_one, and confirming leaves
		// the text empty.
		dialog.findViewById(R.id.bt_confirm_one_id).performClick();
		assertEquals("", text(root, R.id.db_top_id));
		// the region list has no select-all button
		dialog = click(root.findViewById(R.id.rb_top_id));
		assertEquals(View.GONE, dialog.findViewById(R.id.bt_scb_all_id).getVisibility());
		dialog.dismiss();

		// quarters: a start year and a quarter; years: stepped with the arrows
		dialog = click(root.findViewById(R.id.pb_top_id));
		((Spinner) dialog.findViewById(R.id.paidreport_end_time_sp_id)).setSelection(2);
		dialog.findViewById(R.id.paidreport_confirm_tv_id).performClick();
		// Choosing end-time entry 2 and confirming shows "2011-3".
		assertEquals("2011-3", text(root, R.id.pb_top_id));
		((Spinner) root.findViewById(R.id.sp_top_id)).setSelection(1);
		dialog = click(root.findViewById(R.id.cmp_top_id));
		for (int i = 0; i < 3; i++) {
			dialog.findViewById(R.id.paidreport_pnext_iv_id).performClick();
		}
		dialog.findViewById(R.id.paidreport_pprev_iv_id).performClick();
		dialog.findViewById(R.id.confirm_tv_id).performClick();
		// Three steps forward and one back leave a net two steps, shown as "2012".
		assertEquals("2012", text(root, R.id.cmp_top_id));

		// the industry outline opens and closes its branches
		dialog = click(root.findViewById(R.id.ib_top_id));
		list = (ListView) dialog.findViewById(R.id.fptshipindiglist_id);
		// Only the three top outline rows show at first.
		assertEquals(3, list.getAdapter().getCount());
		// Expanding row 2 inserts its two children after it, giving five rows.
		list.performItemClick(null, 2, 2);
		assertEquals(Arrays.asList("关键类", "应用程序组件", "Activity和任务", "加载模式", "Affinity（吸引力）和新任务"), titles(query.industryItems));
		list.performItemClick(null, 3, 3);
		// Expanding row 3 adds two more rows. Row 4 is then at depth 2.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals(2, query.industryItems.get(4).getLevel());
		list.performItemClick(null, 2, 2);
		// Collapsing row 2 also removes the rows expanded beneath it: 7 rows become 3.
		assertEquals(Arrays.asList("关键类", "应用程序组件", "Activity和任务"), titles(query.industryItems));
		tick(list, 0, R.id.bookmark_checkbox);
		dialog.findViewById(R.id.bt_confirm_one_id).performClick();
		// Only the ticked row 0 title goes into the field.
		assertEquals("关键类", text(root, R.id.ib_top_id));

		root.findViewById(R.id.tv_consult_id).performClick();
		started(ConsultResultActivty.class, shadowOf(main).getNextStartedActivity());
	}

	private static List<String> titles(List<PDFOutlineElement> outline) {
		List<String> titles = new ArrayList<String>();
		for (PDFOutlineElement element : outline) {
			titles.add(element.getOutlineTitle());
		}
		return titles;
	}

	@Test
	public void aTickChangesTheRowsOwnChoiceAndOnlyOutlineLeavesCanBeTicked() {
		List<PDFOutlineElement> outline = Arrays.asList(
				new PDFOutlineElement("01", "branch", false, true, "00", 0, false, false),
				new PDFOutlineElement("02", "leaf", true, false, "01", 1, false, true));
		PdfOutlineSelectAdapter outlineAdapter = new PdfOutlineSelectAdapter(app, 0, outline);
		// Row 0 is a branch, so its checkbox is INVISIBLE rather than GONE and still keeps its
		// space.
		View row = outlineAdapter.getView(0, null, null);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.bookmark_checkbox).getVisibility());
		// the branch's row reused for the leaf shows the leaf's tick, and unticking it leaves the
		// branch alone
		row = outlineAdapter.getView(1, row, null);
		CheckBox box = (CheckBox) row.findViewById(R.id.bookmark_checkbox);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertTrue(box.isChecked());
		box.performClick();
		assertFalse(outline.get(1).isSelected());
		assertFalse(outline.get(0).isSelected());

		List<ConditionSelect> conditions = Arrays.asList(new ConditionSelect("a", true), new ConditionSelect("b", false));
		ConditionSelectAdapter conditionAdapter = new ConditionSelectAdapter(app, conditions);
		// The view from row 0, which is ticked, is recycled for row 1, which is not. The box must
		// show row 1's own unticked state.
		row = conditionAdapter.getView(1, conditionAdapter.getView(0, null, null), null);
		box = (CheckBox) row.findViewById(R.id.conditionselect_cb);
		assertFalse(box.isChecked());
		box.performClick();
		assertTrue(conditions.get(1).isSelected());
		// Ticking row 1 selects it and leaves row 0 selected too.
		assertTrue(conditions.get(0).isSelected());
	}

	@Test
	public void theOnlinePageLoadsWithItsScriptBridge() throws Exception {
		WebFragment online = menu(4, "listFragment");
		assertFalse(online.isHidden());
		WebView page = (WebView) online.getView().findViewById(R.id.web_view);
		ShadowWebView shadow = shadowOf(page);
		// The online page loads the server address as is.
		assertEquals(app.getAppInfo().serverAddress, shadow.getLastLoadedUrl());
		assertEquals(200, status(shadow.getLastLoadedUrl()));
		// The fragment itself is added to the page as the "jshandler" script interface.
		assertSame(online, shadow.getJavascriptInterface("jshandler"));
		// a page that fails is replaced by a notice
		shadow.getWebViewClient().onReceivedError(page, -2, "", shadow.getLastLoadedUrl());
		assertEquals("网页加载失败", shadow.getLastLoadDataWithBaseURL().data);
	}
}
