/*
 * Starts MainActivity against the backend and checks its column tabs, the left menu's fragment
 * switching, both upgrade paths, cache clearing and leaving with two presses of back. Private
 * fragments and files are read with field, background work is awaited with waitFor, and posted
 * main-thread work is run by idling the main looper.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.ui.paidreport.RightMenuFragment;

import java.io.File;
import java.security.Permission;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen against the backend replacement: its column tabs, the left menu's pages, the
 * start-up check-in and the upgrade it offers, clearing the cache from the right menu and leaving
 * with two presses of back.
 */
public class MainActivityTest extends BackendTestBase {

	private MainActivity start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void tabsComeFromTheFolderListOnTheFirstRunAndFromTheDatabaseAfter() throws Exception {
		MainActivity first = start();
		// On the first run, the five tabs come from the folder reply.
		waitFor(() -> first.columnAdapter.getCount() == 5);
		assertEquals("首页", first.columnAdapter.getPageTitle(0));
		assertEquals("银行动态", first.columnAdapter.getPageTitle(1));
		assertEquals("研究报告", first.columnAdapter.getPageTitle(4));

		MainActivity later = start();
		// A second start has the tabs at once, read back from the database.
		assertEquals(5, later.columnAdapter.getCount());
		assertEquals("监管政策", later.columnAdapter.getPageTitle(3));
	}

	@Test
	public void leftMenuItemsShowTheirPages() throws Exception {
		MainActivity main = start();
		ListView menu = (ListView) main.findViewById(R.id.lvInfo);
		// Menu positions 1 to 4 each show one fragment in the container. Position 0 hides the
		// container and shows the pager again.
		menu.performItemClick(menu, 2, 2);
		assertOnlyShown(main, "messageFragment");
		menu.performItemClick(menu, 3, 3);
		assertOnlyShown(main, "listFragment");
		menu.performItemClick(menu, 4, 4);
		assertOnlyShown(main, "columnFragment");
		menu.performItemClick(menu, 1, 1);
		assertOnlyShown(main, "searchFragment");
		menu.performItemClick(menu, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.findViewById(R.id.fragmentcontainer).getVisibility());
		assertEquals(View.VISIBLE, main.viewPager.getVisibility());
	}

	/**
	 * Asserts that the pager is hidden, the container is shown, and exactly the named fragment is
	 * not hidden.
	 */
	private static void assertOnlyShown(MainActivity main, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, main.viewPager.getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragmentcontainer).getVisibility());
		for (String page : new String[] {"searchFragment", "listFragment", "columnFragment", "messageFragment"}) {
			// The page name is the assertion message, so a failure says which fragment was wrong.
			assertEquals(page, !page.equals(name), ((Fragment) field(main, page)).isHidden());
		}
	}

	@Test
	public void checkInWithAnOlderVersionOffersTheUpgrade() throws Exception {
		// Setting the installed versionName to 0.9 makes the server's version count as newer.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
		MainActivity main = start();
		assertFalse(app.getAppUpdateStatus());
		// what AppForegroundWatcher sends when the app comes to the front
		main.handler.sendEmptyMessage(2);
		waitFor(() -> app.getAppUpdateStatus());
		// A pending upgrade shows the apply entry and the red dot.
		assertEquals(View.VISIBLE, main.findViewById(R.id.lt_menu_tv_apply).getVisibility());
		assertEquals(View.VISIBLE, main.redDot.getVisibility());

		// the dialog of the first such check-in downloads the package into Unbank/apk and installs it
		main.searchDialog.findViewById(R.id.btn_ok).performClick();
		// Waits for the install intent and for the upgrading flag to drop.
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null && !app.isAppUpgrading);
		Intent install = shadowOf(main).getNextStartedActivity();
		// The install intent points at the downloaded file with the package-archive type, in
		// getApkDirectory. That file parses as an archive of this package.
		assertEquals(Uri.fromFile(main.apkFile), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(MainActivity.getApkDirectory(), main.apkFile.getParent());
		assertEquals(app.getPackageName(), app.getPackageManager().getPackageArchiveInfo(main.apkFile.getPath(), 0).packageName);

		// the right menu's version text is the upgrade entry at once; the signature check refuses
		// the served package (it carries none here) and deletes the downloaded file
		main.findViewById(R.id.lt_menu_tv_versio).performClick();
		// The upgrade dialog's positive button starts a second download through RightMenuFragment.
		ShadowDialog.getLatestDialog().findViewById(R.id.upgradeButtonPositive).performClick();
		waitFor(() -> new File(RightMenuFragment.getApkDirectory()).exists() && !app.isAppUpgrading);
		File refused = (File) field(main.rightMenuFragment, "apkFile");
		// RightMenuFragment's apkFile is set but the file no longer exists, and no install
		// activity was started.
		assertTrue(refused != null && !refused.exists());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void clearCacheEmptiesTheCacheFolder() throws Exception {
		// cachedPage leaves a file in the cache folder before the screen starts.
		File cached = cachedPage();
		MainActivity main = start();
		main.findViewById(R.id.clean_cache_layout).performClick();
		// The click deletes the cache right away, and the size then reads 0.
		assertFalse(cached.exists());
		assertEquals(0.0, app.getCacheSize(), 0.0);
	}

	@Test
	public void secondBackPressWithinTwoSecondsQuits() {
		MainActivity main = start();
		// The first press is consumed and shows the toast.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出诉讼人", ShadowToast.getTextOfLatestToast());
		SecurityManager before = System.getSecurityManager();
		// This SecurityManager allows everything except System.exit, which it turns into a
		// SecurityException carrying the status. That way the exit can be seen without ending the
		// test JVM, and finally restores the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Reaching this line means the second press did not call exit.
			fail("the second press did not quit");
		} catch (SecurityException expected) {
			assertEquals("exit 0", expected.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}
}
