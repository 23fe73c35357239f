package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import backend.BackendServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.R;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * The account screens against the backend replacement on the address of AppConfig.json, with a
 * fresh server and fresh preferences for each test. Demo user: 13800000000 / 123456, id 1.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AccountsTestBase {
	static final String DEMO_PHONE = "13800000000";
	SoftApplication app;
	AppPreferences prefs;
	private BackendServer server;

	@Before
	public void startServer() throws Exception {
		Field field = AppPreferences.class.getDeclaredField("appPreferences");
		field.setAccessible(true);
		field.set(null, null);
		app = (SoftApplication) RuntimeEnvironment.getApplication();
		prefs = AppPreferences.getInstance(app);
		server = new BackendServer(new URL(app.getAppInfo().serverAddress).getPort());
		server.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	<T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Runs the main looper until the condition holds, while the requests run on their threads. */
	void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	/** The texts of the WindowToasts on screen. */
	List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
			TextView text = (TextView) view.findViewById(R.id.toastText);
			if (text != null) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** The stored state of a logged-in demo user, as LoginActivity leaves it. */
	void loginDemoUser() {
		app.login(DEMO_PHONE, true, "1");
		prefs.setPassword("123456");
		prefs.setName("示例用户");
	}

	/** A form POST straight to the server, for what the screens don't show. */
	JSONObject call(String path, String form) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(app.getAppInfo().serverAddress + path + ".action").openConnection();
		connection.setDoOutput(true);
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		connection.getInputStream().transferTo(body);
		return JSON.parseObject(body.toString("UTF-8"));
	}
}
