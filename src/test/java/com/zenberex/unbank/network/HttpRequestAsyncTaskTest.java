/*
 * Runs a real request end to end against an in-process HttpServer on a free local port. The
 * handler records the request path and decoded form body and answers with the status and reply the
 * test set. send blocks while pumping the main looper until the callback has run. The tests then
 * check what reached the server and what reached the callback, for both success and a server
 * error.
 */
package com.zenberex.unbank.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenberex.unbank.application.SoftApplication;
import com.zenberex.unbank.bean.LoginResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request built by RequestMaker goes through SoftApplication.requestNetWork and HttpRequestAsyncTask
 * to a local server as a form POST to &lt;server address&gt;&lt;path&gt;.action; the reply is parsed and
 * handed to the callback's onResponse.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestAsyncTaskTest {

	private HttpServer server;
	private int status;
	private String reply;
	/**
	 * Written on the server's handler thread and read on the test thread, hence volatile.
	 */
	private volatile String path;
	private volatile String form;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, read back below to point the app at this
		// server.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			path = exchange.getRequestURI().getPath();
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			// The whole body is decoded, so checks can search for plain "phone=" and "password="
			// pairs.
			form = URLDecoder.decode(body.toString("UTF-8"), "UTF-8");
			byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
			// The content length is the UTF-8 byte count, not the char count; each Chinese
			// character in the reply takes 3 bytes.
			exchange.sendResponseHeaders(status, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		server.start();
		// Redirects the app's serverUrl to this server.
		SoftApplication.softApplication.getAppInfo().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private Object[] send(ServerRequest request) throws InterruptedException {
		// Slot 0 holds the parsed result, slot 1 the raw reply, and slot 2 a flag set when the
		// callback runs. The flag tells a callback that delivered nulls apart from one that never
		// ran.
		final Object[] got = new Object[3];
		SoftApplication.softApplication.requestNetWork(request, new ResponseCallback<LoginResponse>() {
			@Override
			public void onResponse(LoginResponse result, String response) {
				got[0] = result;
				got[1] = response;
				got[2] = Boolean.TRUE;
			}
		});
		// Up to 500 rounds of 20 ms, about 10 s. Each round sleeps so the request thread can
		// progress, then runs the main looper so a callback posted to it can execute.
		for (int i = 0; i < 500 && got[2] == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(Boolean.TRUE, got[2]);
		return got;
	}

	@Test
	public void loginReachesServerAndCallback() throws Exception {
		status = 200;
		reply = "{\"userId\":7,\"nickname\":\"小王\",\"userActive\":true,\"phone\":\"13800000000\",\"msg\":\"登录成功\",\"success\":true,\"status\":1}";
		Object[] got = send(RequestMaker.getInstance().login("13800000000", "secret1"));
		assertEquals("/login.action", path);
		assertTrue(form, form.contains("phone=13800000000") && form.contains("password=secret1"));
		LoginResponse login = (LoginResponse) got[0];
		assertEquals(7, login.userId);
		assertEquals("小王", login.nickname);
		assertTrue(login.success);
		// The callback receives the reply text unchanged alongside the parsed object.
		assertEquals(reply, got[1]);
	}

	@Test
	public void serverErrorGivesNullResult() throws Exception {
		status = 500;
		// The body would parse as a success, so the null results below come from the 500 status
		// alone.
		reply = "{\"msg\":\"x\",\"success\":true,\"status\":1}";
		Object[] got = send(RequestMaker.getInstance().validatePhone("13800000000"));
		assertEquals("/user/phone_validate.action", path);
		assertNull(got[0]);
		// On a server error the callback still runs, with both the result and the raw text null.
		assertNull(got[1]);
	}
}
