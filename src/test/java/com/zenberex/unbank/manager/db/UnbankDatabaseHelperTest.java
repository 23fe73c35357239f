/*
 * Exercises UnbankDatabaseHelper on a fresh Robolectric database per test. Before each test it
 * clears the static instance and opens a writable database; after each test it closes the helper
 * and clears the instance again. Each test then inserts through one helper method and reads back
 * through another.
 */
package com.zenberex.unbank.manager.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.zenberex.unbank.bean.entity.ColumnRecoder;
import com.zenberex.unbank.bean.entity.HomePagerImage;
import com.zenberex.unbank.bean.entity.ReadedMessage;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rules of the local database that the screens rest on: the column lists, read marks, read
 * messages and the cached banners.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbankDatabaseHelperTest {
	private UnbankDatabaseHelper helper;
	private SQLiteDatabase db;

	@Before
	public void open() throws Exception {
		// Cleared before getInstance so this test does not receive the helper of an earlier test.
		forgetInstance();
		helper = UnbankDatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		db = helper.getWritableDatabase();
	}

	@After
	public void close() throws Exception {
		// Closing before clearing the field leaves no open helper behind for the next test.
		helper.close();
		forgetInstance();
	}

	private static void forgetInstance() throws Exception {
		Field instance = UnbankDatabaseHelper.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	@Test
	public void columnsKeepOneRowEachAndLaterOnesStayUnselected() {
		helper.insertColumn(db, new ColumnRecoder(3, "监管政策"));
		// A repeated insert of the same column must not create a second row; the size check below
		// requires exactly one.
		helper.insertColumn(db, new ColumnRecoder(3, "监管政策"));
		// Appending puts the column in the unselected list that getUnmodules returns, not in the
		// selected list that queryColumns returns.
		helper.appendColumn(db, new ColumnRecoder(7, "研究报告"));

		List<ColumnRecoder> selected = helper.queryColumns(db);
		assertEquals(1, selected.size());
		assertEquals(3, selected.get(0).folderId);
		assertEquals("监管政策", selected.get(0).folderName);
		assertEquals(7, helper.getUnmodules(db).get(0).folderId);

		// Each delete clears only its own list; both lists are checked empty afterwards.
		helper.deleteSelectedColumns(db);
		helper.deleteUnselectedColumns(db);
		assertTrue(helper.queryColumns(db).isEmpty());
		assertTrue(helper.getUnmodules(db).isEmpty());
	}

	@Test
	public void readMarksAreKeptPerArticle() {
		// The two calls use different methods and different last arguments for the same article
		// 12. The checks below go through two query methods as well.
		helper.markRead(db, 12, "5");
		helper.saveReadRecord(db, 12, "6");

		assertTrue(helper.isRead(db, 12));
		// Article 13 was never marked, so it must read as unread.
		assertFalse(helper.isArticleReaded(db, 13));
	}

	@Test
	public void readMessagesAreMatchedInTheColumnOfTheirType() {
		helper.saveReadedMessage(db, new ReadedMessage(-1, 5, -1, "-1", ReadedMessage.NEWS));
		helper.saveReadedMessage(db, new ReadedMessage(-1, -1, -1, "2026-12-01 10:00", ReadedMessage.POST));

		assertTrue(helper.hasReadedMessage(db, new ReadedMessage(-1, 5, -1, "-1", ReadedMessage.NEWS)));
		// Carries the same 5 as the NEWS message but in another constructor position with type
		// DOC. It is not found, so a match is looked up in the field that belongs to the message's
		// type.
		assertFalse(helper.hasReadedMessage(db, new ReadedMessage(5, -1, -1, "-1", ReadedMessage.DOC)));
		assertTrue(helper.hasReadedMessage(db, new ReadedMessage(-1, -1, -1, "2026-12-01 10:00", ReadedMessage.POST)));
	}

	@Test
	public void bannersAreStoredForTheNextStart() {
		helper.insertHomePagerImage(db, new HomePagerImage(9, "季报", 1, "17", 0, "b.png", null));

		List<HomePagerImage> images = helper.getHomePagerImages(db);
		assertEquals(1, images.size());
		// Comparing the whole toString output checks every field at once, including that a null
		// docBrief comes back as null.
		assertEquals("HomePagerImage [advertId=9, advertTitle=季报, advertType=1, advertContent=17, "
				+ "target=0, image=b.png, docBrief=null]", images.get(0).toString());
	}
}
