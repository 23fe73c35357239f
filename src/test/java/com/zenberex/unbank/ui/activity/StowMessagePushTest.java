/*
 * Tests the collections list, the message centre and the push broadcast handling against the
 * backend replacement. Each test logs the demo user in (id 1) and seeds the server with helper
 * calls. It then opens an activity, waits until its adapter is loaded, and drives rows and
 * buttons. Results are checked on the server, in the started intents, and in the read marks that a
 * reopened screen takes from the database.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONArray;
import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The right menu's collections and message centre, and the push broadcasts, against the backend
 * replacement.
 */
public class StowMessagePushTest extends BackendTestBase {

	@Before
	public void loggedIn() {
		loginDemoUser();
	}

	private JSONArray collections() throws Exception {
		// Page 1 of user 1's collections as the server holds them, read without going through the
		// app.
		return call("/document/collections", "userId=1&page=1").getJSONArray("docs");
	}

	@Test
	public void collectionsAreListedOpenedRefreshedAndDeleted() throws Exception {
		call("/document/collect", "userId=1&docId=3");
		call("/document/collect", "userId=1&docId=5");
		final StowActivity activity = open(StowActivity.class, new Intent(app, StowActivity.class));
		waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 2);

		// a tap opens the article for a result; 1002 (un-collected there) drops the row
		ListView list = activity.swipeListView;
		// Opens row 1 for a result, tagged with "from". Result code 1002 removes that row, and
		// idling runs the result handling.
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("StowActivity", opened.getStringExtra("from"));
		shadowOf(activity).receiveResult(opened, 1002, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.adapter.getCount());

		// a pull-down reloads page 1 in place of the list
		activity.refreshList.headerRefreshing();
		waitFor(() -> activity.adapter.getCount() == 2);

		// the delete buttons un-collect on the server; the last one leaves the empty state
		for (int i = 0; i < 2; i++) {
			// Always position 0: each click removes its row at once, so the next row moves up.
			activity.adapter.getView(0, null, list).findViewById(R.id.delete_button).performClick();
		}
		waitFor(() -> activity.bottomBar.getVisibility() == View.VISIBLE);
		// the rows go at once, the un-collect requests answer later
		finishAppWork();
		assertTrue(collections().isEmpty());
		assertEquals(View.GONE, activity.refreshList.getVisibility());
	}

	@Test
	public void eachMessageOpensItsScreenAndStaysRead() throws Exception {
		call("/message/feedback", "userId=1&content=feedback");
		call("/post/posts_like", "postId=1&imei=x");
		final MessageCenterActivity activity = open(MessageCenterActivity.class, new Intent(app, MessageCenterActivity.class));
		waitFor(() -> activity.adapter != null && activity.listView.getVisibility() == View.VISIBLE);
		ListView list = activity.listView;
		// Both arrays are indexed by message type + 1. For example, type 0 maps to ReplyActivity
		// with extra newsId, and type 2 maps to ReplyActivity with feedbackId.
		String[] expected = { null, ReplyActivity.class.getName(), ArticleActivity.class.getName(),
				ReplyActivity.class.getName(), DiscussListActivity.class.getName() };
		String[] extra = { null, "newsId", "article", "feedbackId", "docId" };
		boolean[] seen = new boolean[4];
		for (int i = 0; i < list.getCount(); i++) {
			int type = activity.messages.get(i).type;
			list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(expected[type + 1], next.getComponent().getClassName());
			assertTrue(next.hasExtra(extra[type + 1]));
			// seen has four slots, so only types 0 to 3 are valid, and all four must appear among
			// the rows.
			seen[type] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2] && seen[3]);

		// opened again, every row's title is greyed from the database's read marks
		final MessageCenterActivity again = open(MessageCenterActivity.class, new Intent(app, MessageCenterActivity.class));
		waitFor(() -> again.adapter != null && again.listView.getVisibility() == View.VISIBLE);
		for (int i = 0; i < again.listView.getCount(); i++) {
			TextView title = (TextView) again.adapter.getView(i, null, again.listView)
					.findViewById(R.id.main_message_center_listview_item_title);
			// A read row's title uses the grey colour.
			assertEquals(Color.parseColor("#7A7A7A"), title.getCurrentTextColor());
		}
	}

	@Test
	public void anOpenedNotificationShowsItsPushPage() throws Exception {
		// With the app marked as exited, the opened notification starts the push page directly
		// from the application context.
		prefs.setAppExited(true);
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_MSG_ID, "m1").putExtra(JPushInterface.EXTRA_EXTRA, "{\"msgId\":2}"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent intent = shadowOf(app).getNextStartedActivity();
		// The msgId from the JSON extra arrives as the string "2".
		assertEquals("2", intent.getStringExtra("msgId"));
		PushDetailActivity activity = open(PushDetailActivity.class, intent);
		String url = shadowOf((WebView) activity.findViewById(R.id.pushWebView)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(app.getAppInfo().serverAddress + "/message/msg_details.action?userId=1&"));
		// The URL carries the user, the message id and font size 17. Fetching it proves the server
		// serves the report page.
		assertTrue(url, url.endsWith("&msgId=2&fontSize=17"));
		ByteArrayOutputStream page = new ByteArrayOutputStream();
		new URL(url).openStream().transferTo(page);
		assertTrue(page.toString("UTF-8").contains("年度银行业发展报告发布"));

		// the app was not open: back leads to the main screen
		activity.findViewById(R.id.btnTopBarExit).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aCustomMessageReachesMessageReceiver() {
		app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).putExtra(JPushInterface.EXTRA_MESSAGE, "hi"));
		shadowOf(Looper.getMainLooper()).idle();
		// The custom message must produce exactly one log line under the MessageReceiver tag.
		assertEquals(1, ShadowLog.getLogsForTag("MessageReceiver").size());
	}
}
