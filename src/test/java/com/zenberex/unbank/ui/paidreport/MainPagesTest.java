/*
 * Starts MainActivity with Robolectric and checks the home page, a column page and the right menu
 * after their asynchronous loads, waiting on the adapter, list and flag fields the fragments
 * expose. start builds the activity through setup. home finds the first pager page by its fragment
 * tag, and showColumn adds a ColumnFragment for one folder and runs that transaction at once. Some
 * tests change the server's JSON data or the stored refresh times before start, because the pages
 * read these when they load.
 */
package com.zenberex.unbank.ui.paidreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.bean.entity.ColumnRereshTime;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.ui.activity.ArticleActivity;
import com.zenberex.unbank.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * The pages of the main screen against the backend replacement: the home page's banners and
 * topics, a column's articles, the ten-minute reload rule, and the right menu's theme and font
 * size.
 */
public class MainPagesTest extends BackendTestBase {

	private static MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** The first page of the main screen's column pager. */
	private static HomeFragment home(MainActivity main) {
		// The tag joins the pager id and position 0 in the form FragmentPagerAdapter uses; it
		// finds null until the pager has created that page.
		return (HomeFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
	}

	private static ColumnFragment showColumn(MainActivity main, int folderId) {
		ColumnFragment column = ColumnFragment.newInstance(new ColumnRecoder(folderId, "监管政策"));
		main.getSupportFragmentManager().beginTransaction().add(R.id.fragmentcontainer, column).commit();
		// Running the pending transaction now gives the fragment its view before return, since
		// callers read its list, tip and search button at once.
		main.getSupportFragmentManager().executePendingTransactions();
		return column;
	}

	@Test
	public void homeShowsTheBannersAndTopicsAndOpensATappedArticle() throws Exception {
		MainActivity main = start();
		HomeFragment home = home(main);
		// Waits until the three banners are stored in the database as well as shown, then expects
		// four topic rows.
		waitFor(() -> home.adapter != null && home.dbHelper.getHomePagerImages(home.database).size() == 3);
		assertEquals(4, home.topics.size());
		// a pull down shows the banners stored by the first load
		home.onRefresh();
		waitFor(() -> home.bannerImages.size() == 3);

		// Position 2 is the recommendation row, which also opens an article.
		home.listView.performItemClick(home.listView, 2, 2);
		assertEquals(ArticleActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePlayerStepsToTheLastArticleRowAndStopsThere() throws Exception {
		HomeFragment home = home(start());
		waitFor(() -> home.adapter != null);
		// rows: doc 5, a folder, a recommendation, doc 1; the player steps through doc 5 and doc 1
		View doc5 = home.adapter.getView(0, null, home.listView).findViewById(R.id.ll_container);
		home.adapter.getView(3, null, home.listView).findViewById(R.id.ll_container).performClick();
		Dialog player = ShadowDialog.getLatestDialog();
		TextView title = (TextView) player.findViewById(R.id.doc_title);
		View next = player.findViewById(R.id.iv_next);
		assertEquals(View.GONE, next.getVisibility());

		doc5.performClick();
		// Once doc 5 plays and nextText is set, next moves on to doc 1 and hides again because no
		// article row follows it.
		waitFor(() -> field(home.adapter, "nextText") != null);
		next.performClick();
		assertEquals("城商行一季度存款稳步增长", title.getText().toString());
		assertEquals(View.GONE, next.getVisibility());
		// doc 5 read to its end moves on to doc 1 by itself
		doc5.performClick();
		waitFor(() -> next.getVisibility() == View.GONE && "城商行一季度存款稳步增长".equals(title.getText().toString()));
	}

	@Test
	public void thePlayerOfTheOnlyArticleRowHasNoNextAndSpeaks() throws Exception {
		// rows: doc 5, a folder, a recommendation
		((JSONObject) field(server, "data")).getJSONArray("topics").remove(3);
		HomeFragment home = home(start());
		waitFor(() -> home.adapter != null);
		home.adapter.getView(0, null, home.listView).findViewById(R.id.ll_container).performClick();
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.iv_next).getVisibility());
		// The test ends only once the adapter's ready flag is true.
		waitFor(() -> (Boolean) field(home.adapter, "ready"));
	}

	@Test
	public void homeAsksForAnEmptyNextPageOnceAtTheSameScrollEnd() throws Exception {
		HomeFragment home = home(start());
		waitFor(() -> home.adapter != null);
		// A first row of 0, with 7 visible out of 7 in all, is the end of the list, so currentPage
		// rises to 2 at once; the empty answer brings it back to 1 and sets canLoadMore again.
		home.onScroll(home.listView, 0, 7, 7);
		assertEquals(2, home.currentPage);
		waitFor(() -> home.canLoadMore && home.currentPage == 1);
		// The same scroll end reached again asks for nothing more, so the page stays 1.
		home.onScroll(home.listView, 0, 7, 7);
		assertEquals(1, home.currentPage);
	}

	@Test
	public void columnShowsAndKeepsItsFirstPageThenLoadsMoreAndCountsNewArticles() throws Exception {
		MainActivity main = start();
		ColumnFragment column = showColumn(main, 3);
		waitFor(() -> column.adapter != null);
		// The two articles shown are also kept in the database as column 3's first page.
		assertEquals(2, column.articles.size());
		assertEquals(2, column.dbHelper.queryFirstPageArticles(column.database, 3).size());

		// scrolling to the eleventh row asks for page 2, which is empty: the page count goes back
		column.onScroll(column.listView, 0, 11, 11);
		assertEquals(2, column.pageNumber);
		waitFor(() -> column.canLoadMore);
		assertEquals(1, column.pageNumber);
		assertEquals(2, column.articles.size());

		// another column loading more meanwhile leaves this refresh a refresh
		ColumnFragment other = showColumn(main, 4);
		waitFor(() -> other.adapter != null);
		// Dropping one article before a refresh leaves the server's list one longer than the one
		// on screen, which the tip counts as one new article; the other column's scroll runs while
		// that refresh is still in flight.
		column.articles.remove(0);
		column.refreshArticles();
		other.onScroll(other.listView, 0, 11, 11);
		waitFor(() -> column.tipText.getVisibility() == View.VISIBLE);
		assertEquals("又为你推荐了1篇新文章哦~", column.tipText.getText().toString());

		// Search hides the column pager.
		column.getView().findViewById(R.id.btn_search).performClick();
		assertEquals(View.GONE, main.findViewById(R.id.viewpager).getVisibility());
	}

	@Test
	public void pagesReloadOnlyWhenTheirDataIsOlderThanTenMinutes() throws Exception {
		long now = System.currentTimeMillis();
		UnbankDatabaseHelper helper = UnbankDatabaseHelper.getInstance(app);
		SQLiteDatabase db = helper.getWritableDatabase();
		// The -100 entry is 10 × 60 + 30 = 630 s old and column 3's entry 660 s old, both past 600
		// s; canLoadMore is read straight after each page starts.
		helper.insertRefreshTime(db, new ColumnRereshTime(-100, now - 10 * 60 * 1000 - 30 * 1000));
		helper.insertRefreshTime(db, new ColumnRereshTime(3, now - 11 * 60 * 1000));
		MainActivity main = start();
		assertTrue(home(main).canLoadMore);
		assertFalse(showColumn(main, 3).canLoadMore);
	}

	@Test
	public void themeSwitchTurnsTheMenusAndTheMainScreenNight() {
		MainActivity main = start();
		// One click and an idle loop store the night flag and recolour the menu background and the
		// title text.
		main.findViewById(R.id.rightMenuThemeLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppPreferences.getInstance(app).isNightTheme());
		assertEquals(Color.parseColor("#1f4363"),
				((ColorDrawable) main.findViewById(R.id.menuLayout).getBackground()).getColor());
		assertEquals(Color.parseColor("#b4c8dc"), ((TextView) main.findViewById(R.id.titleText)).getCurrentTextColor());
	}

	@Test
	public void fontSizeChosenInThePopupIsStored() {
		MainActivity main = start();
		RightMenuFragment menu = (RightMenuFragment) main.getSupportFragmentManager().findFragmentById(R.id.menu_frame_two);
		main.findViewById(R.id.lt_menu_tv_anchor).performClick();
		assertTrue(menu.popupWindow.isShowing());
		// The first item of the font popup stores size 3 and closes the popup.
		menu.popupView.findViewById(R.id.menu_item_first).performClick();
		assertEquals(3, AppPreferences.getInstance(app).getFontSize());
		assertFalse(menu.popupWindow.isShowing());
	}
}
