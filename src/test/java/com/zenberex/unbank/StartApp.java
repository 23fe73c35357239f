/*
 * Walks the app's screens without a person. Each pass builds the activity named by the current
 * intent, lets it run, saves a screenshot and handles the guide or main screen specially. It then
 * polls for the next activity it started; the walk ends when a screen starts none within 5 s. The
 * finally block drains the app's background threads before stopping the server, so nothing runs
 * against a closed port.
 */
package com.zenberex.unbank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import backend.BackendServer;

import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.ui.activity.GuideActivity;
import com.zenberex.unbank.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The start command of the README (mvn test -Dtest=StartApp; surefire's default run leaves it out,
 * its name being no test name). It starts the backend replacement at the address of
 * assets/AppConfig.json and launches the app as Android does: Robolectric creates SoftApplication
 * from the manifest, the manifest's launcher activity starts, and each screen that one opens is
 * started from its intent in turn; the guide's last button is tapped, and Main's two side menus are
 * opened. A screenshot of each screen goes to target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		SoftApplication app = (SoftApplication) RuntimeEnvironment.getApplication();
		// The port is derived as in BackendTestBase, which this class does not extend; the app's
		// singletons are therefore not reset here.
		BackendServer server = new BackendServer(new URL(app.getAppInfo().serverAddress).getPort());
		server.start();
		// as on a phone, the external storage is mounted (Robolectric starts with it removed)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// as on a device, the running tasks name the app's own task in front (AppForegroundWatcher
		// looks for it before the start-up check-in)
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(app, MainActivity.class);
		// Installs a single fake running task whose top activity is MainActivity.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(task));
		try {
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			// screen numbers the screenshot files in the order the screens were started.
			for (int screen = 1; intent != null; screen++) {
				// The intent's component names the class. asSubclass throws if that class is not
				// an Activity.
				Activity activity = Robolectric.buildActivity(
						Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
						.setup().get();
				// a second of the app's time (short of the splash's 2 s) for its first replies
				run(1000);
				save(activity, new File("target/screen-" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
				if (activity instanceof MainActivity) {
					// both side menus, as a swipe from either edge opens them
					((MainActivity) activity).showMenu();
					run(500);
					save(activity, new File("target/screen-" + screen + "-MainActivity-left-menu.png"));
					((MainActivity) activity).showSecondaryMenu();
					run(500);
					save(activity, new File("target/screen-" + screen + "-MainActivity-right-menu.png"));
				}
				if (activity instanceof GuideActivity) {
					// the guide waits for a person to swipe to its last page and tap its button
					ViewPager pager = (ViewPager) activity.findViewById(R.id.guide_viewpager);
					// Pages are zero-based, so with 3 pages this selects index 2.
					pager.setCurrentItem(pager.getAdapter().getCount() - 1);
					run(500);
					activity.findViewById(R.id.tv_guide_last_done).performClick();
				}
				intent = null;
				// 50 polls of 100 ms. getNextStartedActivity returns null until the activity has
				// started another.
				for (int waited = 0; intent == null && waited < 5000; waited += 100) {
					run(100);
					intent = shadowOf(activity).getNextStartedActivity();
				}
			}
		} finally {
			try {
				BackendTestBase.finishAppWork();
			} finally {
				server.stop();
			}
		}
	}

	/** Lets the replies of the backend arrive and runs the main looper for the given app time. */
	private static void run(long millis) throws InterruptedException {
		// Steps of 50 ms, rounding up: 1000 gives 20 steps and 120 gives 3 steps, so 150 ms. Each
		// step sleeps in real time and advances the paused looper by the same amount.
		for (long t = 0; t < millis; t += 50) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static void save(Activity activity, File file) throws Exception {
		View view = activity.getWindow().getDecorView();
		// Relies on the decor view already having a nonzero laid-out size; createBitmap rejects a
		// width or height of 0.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			// PNG is lossless, so the quality argument of 100 does not affect the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
		System.out.println("screen " + activity.getClass().getName() + " -> " + file);
	}
}
