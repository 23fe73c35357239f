/*
 * Checks that NetReceiver, registered for connectivity broadcasts, posts a message to its handler
 * only when the active network is connected. The test first clears the active network, then sets a
 * connected Wi-Fi network through the connectivity shadow. After each state it sends the broadcast
 * and idles the main looper, so that any message sent to the handler is delivered before the
 * recorded message codes are compared.
 */
package com.zenberex.unbank.ui.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class NetReceiverTest {

	@Test
	public void sendsMessage5WhenTheNetworkIsBack() {
		final List<Integer> messages = new ArrayList<Integer>();
		// The handler runs on the main looper and records each message's what code. Its messages
		// arrive only when that looper is idled.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				messages.add(msg.what);
			}
		};
		Application app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		app.registerReceiver(new NetReceiver(handler), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// With no active network, the broadcast must produce no message at all.
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(messages.isEmpty());

		// A connected Wi-Fi network is set as active. The same broadcast must now produce message
		// code 5 exactly once.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(5), messages);
	}
}
