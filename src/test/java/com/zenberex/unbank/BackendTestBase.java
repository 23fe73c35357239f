/*
 * Base for screen tests against the backend replacement. Before each test it clears the app's two
 * static singletons by reflection, mounts external storage, and starts a BackendServer on the port
 * of the configured address. After each test it drains every background thread of the app before
 * stopping the server and closing the database. Helpers let subclasses open activities, pump the
 * main looper until a condition holds, read toasts, seed a cached file, fake a logged-in user and
 * POST forms directly.
 */
package com.zenberex.unbank;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.manager.db.UnbankDatabaseHelper;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The screens against the backend replacement on the address of AppConfig.json: each test starts
 * on a fresh install (preferences and database forgotten) with a fresh server. Demo user:
 * 13800000000 / 123456, id 1.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class BackendTestBase {
	protected static final String DEMO_PHONE = "13800000000";
	protected SoftApplication app;
	protected AppPreferences prefs;
	protected BackendServer server;

	@Before
	public void freshInstallWithBackend() throws Exception {
		// Cleared before the getInstance calls below, so this test starts from empty static fields
		// rather than the objects of the previous test.
		forget(AppPreferences.class, "appPreferences");
		forget(UnbankDatabaseHelper.class, "instance");
		app = (SoftApplication) RuntimeEnvironment.getApplication();
		// as on a phone, the external storage is mounted (Robolectric starts with it removed)
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs = AppPreferences.getInstance(app);
		server = newServer(new URL(app.getAppInfo().serverAddress).getPort());
		server.start();
	}

	@After
	public void stopBackend() throws InterruptedException {
		try {
			// The finally block stops the server and closes the database even when draining fails
			// its deadline assertion.
			finishAppWork();
		} finally {
			server.stop();
			UnbankDatabaseHelper.getInstance(app).close();
		}
	}

	/**
	 * Ends a test only when the app's work that it started is done, so that nothing of it reaches the
	 * next test: runs the main looper while the app's requests, downloads, image loads and timers are
	 * under way on their threads, stops the app's endless loops (AppForegroundWatcher, AutoScrollTask)
	 * in their sleep, and returns when no thread works for the app and no message is due.
	 */
	@SuppressWarnings("removal")
	public static void finishAppWork() throws InterruptedException {
		// Fails once 60 s of real time have passed with work still found.
		long deadline = System.currentTimeMillis() + 60000;
		// quiet three times in a row: a thread just woken or started may show no work for a moment
		for (int quiet = 0; quiet < 3; Thread.sleep(10)) {
			// Each round first runs every due message on the main looper. It then scans all live
			// threads and, in the for header, sleeps 10 ms.
			shadowOf(Looper.getMainLooper()).idle();
			List<String> working = new ArrayList<String>();
			for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
				Thread thread = entry.getKey();
				StackTraceElement[] frames = entry.getValue();
				String stack = Arrays.toString(frames);
				if (thread == Thread.currentThread() || !worksForTheApp(thread, frames, stack)) {
					continue;
				}
				if ((stack.contains(".AppForegroundWatcher.run(") || stack.contains(".AutoScrollTask.run("))
						&& frames[0].getClassName().equals("java.lang.Thread") && frames[0].getMethodName().startsWith("sleep")) {
					// asleep, it holds no lock: ended here, it posts nothing into a later test
					thread.stop();
					// A thread stopped here is still added to working this round, so the quiet
					// count resets. It is gone in the next scan.
					thread.join();
				}
				working.add(thread.getName() + " " + stack);
			}
			// quiet counts consecutive rounds with no working thread and an idle looper. Any busy
			// round puts it back to 0, so three calm scans about 10 ms apart are needed.
			quiet = working.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
			assertTrue("still working: " + working, System.currentTimeMillis() < deadline);
		}
	}

	/**
	 * Remembers when each thread was first seen with no stack frames. Weak keys let entries of
	 * finished threads be dropped.
	 */
	private static final Map<Thread, Long> emptySince = new WeakHashMap<Thread, Long>();

	/** In the app's code, an AsyncTask's or an image loader's, just started, or a Timer with a task due. */
	private static boolean worksForTheApp(Thread thread, StackTraceElement[] frames, String stack) {
		if (frames.length == 0) {
			// no Java frame yet: just started, unless it stays so (the JVM's threads, which are in the
			// system group with no parent, and native ones such as the RenderThread)
			Long since = emptySince.computeIfAbsent(thread, t -> System.currentTimeMillis());
			// computeIfAbsent keeps the first time seen, so a thread counts as work only during
			// its first 2 s without frames.
			return thread.isAlive() && thread.getThreadGroup() != null && thread.getThreadGroup().getParent() != null
					&& System.currentTimeMillis() - since < 2000;
		}
		// Counts threads that are in the app's packages, in AsyncTask, or in the two image
		// libraries. It also counts a non-daemon Timer thread unless it is WAITING: a Timer with
		// an empty queue waits without timeout, while one with a scheduled task waits with a
		// timeout.
		return stack.contains("com.zenberex.") || stack.contains("android.os.AsyncTask") || stack.contains("com.nostra13.")
				|| stack.contains("com.lidroid.")
				|| (!thread.isDaemon() && thread.getState() != Thread.State.WAITING && stack.contains("java.util.TimerThread.mainLoop"));
	}

	/** The app keeps these as singletons. */
	private static void forget(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// The null owner argument works only because the named field is static.
		field.set(null, null);
	}

	/** A field that the app or the backend replacement keeps to itself: the player's state, the server's data. */
	protected static Object field(Object owner, String name) {
		try {
			// Looks only at fields declared by the owner's runtime class, not its superclasses. A
			// missing name fails the test with AssertionError.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The backend replacement on the configured port. */
	protected BackendServer newServer(int port) {
		return new BackendServer(port);
	}

	protected <T extends Activity> T open(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible, so its
		// views are laid out.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper while the backend answers on its threads, until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Up to 500 rounds of 20 ms, about 10 s. Each round sleeps so the server's threads can
		// answer, then advances the paused main looper's clock by the same 20 ms.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The texts of BaseActivity's toasts on screen, oldest first. */
	protected List<String> toasts() {
		// Idling first lets toasts that are already posted reach the window manager before the
		// scan.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> texts = new ArrayList<String>();
		WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
			// Windows without a toastText view, such as activity windows, are skipped.
			TextView text = (TextView) view.findViewById(R.id.toastText);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** A 300 KB page in the app's cache folder, for the cache clearing. */
	protected File cachedPage() throws Exception {
		File cached = new File(Environment.getExternalStorageDirectory(),
				"Android/data/" + app.getPackageName() + "/cache/page.html");
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			// 300 × 1024 = 307200 zero bytes.
			out.write(new byte[300 * 1024]);
		}
		return cached;
	}

	/** The stored state of a logged-in demo user, as LoginActivity leaves it. */
	protected void loginDemoUser() {
		app.login(DEMO_PHONE, true, "1");
		prefs.setPassword("123456");
		prefs.setName("示例用户");
	}

	/** A form POST straight to the server, for what the screens don't show. */
	protected JSONObject call(String path, String form) throws Exception {
		// A path such as "/login" becomes serverAddress + "/login.action". Writing to the
		// connection after setDoOutput sends a POST.
		HttpURLConnection connection = (HttpURLConnection) new URL(app.getAppInfo().serverAddress + path + ".action").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// A non-2xx reply makes getInputStream throw, which fails the calling test.
		connection.getInputStream().transferTo(body);
		return JSON.parseObject(body.toString("UTF-8"));
	}
}
