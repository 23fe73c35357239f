package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start-up path: the splash leaves after 2 s for the guide on the first launch and for the
 * main page later, and uploads the collections kept on the phone.
 */
public class StartupTest extends BackendTestBase {

	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void firstLaunchShowsTheGuideAndThenTheMainPage() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle(1800);
		assertNull(shadowOf(welcome).getNextStartedActivity());
		idle(200);
		Intent guideIntent = shadowOf(welcome).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());
		assertTrue(welcome.isFinishing());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
		assertEquals(5, guide.pageViews.size());
		guide.pageViews.get(4).findViewById(R.id.tv_guide_last_done).performClick();
		Intent mainIntent = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), mainIntent.getComponent().getClassName());
		assertTrue(guide.isFinishing());

		// offline, so that the main page sends no requests that outlive the test
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(MainActivity.class, mainIntent).setup();
		assertFalse(AppPreferences.getInstance(app).isFirstLaunch());
	}

	@Test
	public void laterLaunchGoesStraightToTheMainPage() {
		AppPreferences.getInstance(app).setFirstLaunch(false);
		// a splash left with the back key opens nothing once it has gone
		ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
		// other keys, such as the volume, are left to the system
		assertFalse(left.get().onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		left.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		left.pause().stop().destroy();
		idle(2000);
		assertNull(shadowOf(left.get()).getNextStartedActivity());

		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		idle(2000);
		Intent next = shadowOf(welcome).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void collectionsKeptOnThePhoneAreUploadedOnce() throws Exception {
		UnbankDatabaseHelper.getInstance(app).getWritableDatabase().execSQL(
				"insert into STOW_ARTICLES(userId,docId,updatetime) values(?,?,?)", new Object[] {"1", 2, "2026-12-01"});
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		waitFor(() -> !AppPreferences.getInstance(app).isUpdateStow());
	}
}
