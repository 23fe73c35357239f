/*
 * Drives the comment screens of one document through Robolectric and checks what they show after
 * each asynchronous answer from the server field that the base class provides. Most tests begin
 * with openDiscussion, which builds the discussion for document 5 and waits until its hot, latest
 * and own containers each hold a row. The rows, row and text helpers then read those rows back,
 * while write and send go through the comment activity that a click started. Results are awaited
 * with waitFor or by idling the main looper before a toast or view state is checked. Some tests
 * stop the server to reach the failure paths.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.spfs.AppPreferences;
import com.zenberex.unbank.ui.widget.PullToRefreshView;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The discussion of a document against the backend replacement (document 5 holds comment 1, liked
 * twice, with reply 2): hot, latest and own comments, writing, replying, liking, copying, the
 * refusals, and the user's own comments.
 */
public class CommentsTest extends BackendTestBase {

	/**
	 * Runs before every test, so each starts signed in as user 1; the ReplyActivity test expects
	 * userId=1 in its URL, and the ban test logs in again with another phone number.
	 */
	@Before
	public void loggedIn() {
		app.login(DEMO_PHONE, true, "1");
	}

	/**
	 * setup takes the activity through its whole start-up, with document 5 passed in the "docId"
	 * extra. Waiting until all three containers hold a row lets callers read row 0 of any
	 * container without racing the first load.
	 */
	private ActivityController<DiscussListActivity> openDiscussion() throws InterruptedException {
		ActivityController<DiscussListActivity> controller = Robolectric.buildActivity(DiscussListActivity.class,
				new Intent(app, DiscussListActivity.class).putExtra("docId", "5")).setup();
		DiscussListActivity discuss = controller.get();
		waitFor(() -> rows(discuss, R.id.ll_commend_container) > 0 && rows(discuss, R.id.ll_new_container) > 0
				&& rows(discuss, R.id.ll_my_comment_container) > 0);
		return controller;
	}

	/**
	 * The container id must name a ViewGroup, or the cast throws.
	 */
	private static int rows(Activity activity, int container) {
		return ((ViewGroup) activity.findViewById(container)).getChildCount();
	}

	/**
	 * getChildAt gives null for an index past the last child, so callers read rows only after a
	 * wait on their count.
	 */
	private static View row(Activity activity, int container, int index) {
		return ((ViewGroup) activity.findViewById(container)).getChildAt(index);
	}

	/**
	 * Throws if the view has no child with that id or that child is not a TextView.
	 */
	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** The text of the newest toast on screen. */
	private String toast() {
		// Only the last entry counts, so when a test shows several toasts, each check sees the
		// newest; null when none was shown yet.
		List<String> texts = toasts();
		return texts.isEmpty() ? null : texts.get(texts.size() - 1);
	}

	/**
	 * Checking the target class first makes a click that started some other screen fail here, with
	 * a clear message, rather than later.
	 */
	private static CommentActivity write(Intent intent) {
		assertEquals(CommentActivity.class.getName(), intent.getComponent().getClassName());
		// Each call builds a new activity, even from an intent used before; the draft test relies
		// on this to see the saved text in a second screen.
		return Robolectric.buildActivity(CommentActivity.class, intent).setup().get();
	}

	/** Writes text in the comment screen and sends it. */
	private static void send(CommentActivity comment, String text) throws InterruptedException {
		comment.commentInput.setText(text);
		comment.findViewById(R.id.btn_send).performClick();
		// The wait ends as soon as sending is false, so the toast and finishing checks that follow
		// see the outcome of the request.
		waitFor(() -> !comment.sending);
	}

	@Test
	public void discussionShowsHotLatestAndOwnCommentsWithTheirReplies() throws Exception {
		DiscussListActivity discuss = openDiscussion().get();
		// All three containers show the same single comment. Each row must carry its text, author
		// name, like count of 2 and its one reply, with the more-replies control hidden because
		// nothing more is left to expand.
		for (int container : new int[] { R.id.ll_commend_container, R.id.ll_new_container, R.id.ll_my_comment_container }) {
			assertEquals(1, rows(discuss, container));
			View row = row(discuss, container, 0);
			assertEquals("新规对中小银行影响较大。", text(row, R.id.content));
			assertEquals("示例用户", text(row, R.id.userid));
			assertEquals("2", text(row, R.id.tv_like_count));
			assertEquals("过渡期可以缓解压力。", text(row.findViewById(R.id.ll_replies_holder), R.id.content));
			assertEquals(View.GONE, row.findViewById(R.id.tv_reply_more).getVisibility());
		}
		// The loading view is hidden once the first load has filled the lists.
		assertEquals(View.GONE, discuss.findViewById(R.id.ll_loading_container).getVisibility());

		// formatTime takes a "yyyy-MM-dd HH:mm:ss" text, so each case is formatted the same way
		// before the call.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		assertEquals("刚刚", discuss.formatTime(format.format(new Date(now))));
		// 330 s is 5.5 minutes, shown as 5; 1500 s is 25 minutes, shown as 20; 7300 s is just over
		// two hours, shown as 2 hours.
		assertEquals("5分钟前", discuss.formatTime(format.format(new Date(now - 330 * 1000))));
		assertEquals("20分钟前", discuss.formatTime(format.format(new Date(now - 1500 * 1000))));
		assertEquals("2小时前", discuss.formatTime(format.format(new Date(now - 7300 * 1000))));
		// Three days back no longer gets a relative text but the month and day of that date.
		assertEquals(new SimpleDateFormat("MM-dd").format(new Date(now - 3 * 86400 * 1000)),
				discuss.formatTime(format.format(new Date(now - 3 * 86400 * 1000))));

		// a pull-down that the server leaves unanswered ends all the same
		server.stop();
		discuss.refreshView.headerRefreshing();
		// headerState is read through the base class's field helper; the wait passes only once the
		// failed refresh has returned the header to state 0.
		waitFor(() -> (Integer) field(discuss.refreshView, "headerState") == 0);
	}

	@Test
	public void aWrittenCommentIsListedAndItsDraftKeptUntilSent() throws Exception {
		ActivityController<DiscussListActivity> controller = openDiscussion();
		DiscussListActivity discuss = controller.get();
		// The write button starts the comment screen for the document on view, handing docId 5 on.
		discuss.findViewById(R.id.iv_more).performClick();
		Intent intent = shadowOf(discuss).getNextStartedActivity();
		assertEquals("5", intent.getStringExtra("docId"));

		CommentActivity draft = write(intent);
		draft.commentInput.setText("草稿");
		// Leaving through the left title button finishes the screen with text still typed. The
		// next screen built from the same intent shows that text again, and the preferences
		// comment is "" once the send succeeds.
		draft.findViewById(R.id.btn_button_left).performClick();
		assertTrue(draft.isFinishing());
		CommentActivity comment = write(intent);
		assertEquals("草稿", comment.commentInput.getText().toString());
		send(comment, "支持新规落地");
		assertEquals("评论成功", toast());
		assertTrue(comment.isFinishing());
		assertEquals("", AppPreferences.getInstance(app).getComment());

		// The test relies on the pause and resume to reload the discussion, so the new comment
		// appears first in the latest and own lists, timed as just now.
		controller.pause().resume();
		waitFor(() -> rows(discuss, R.id.ll_new_container) == 2 && rows(discuss, R.id.ll_my_comment_container) == 2);
		assertEquals("支持新规落地", text(row(discuss, R.id.ll_new_container, 0), R.id.content));
		assertEquals("刚刚", text(row(discuss, R.id.ll_new_container, 0), R.id.timeinfo));
		assertEquals("支持新规落地", text(row(discuss, R.id.ll_my_comment_container, 0), R.id.content));
	}

	@Test
	public void aReplyFromTheRowMenuIsShownWhenTheRepliesExpand() throws Exception {
		ActivityController<DiscussListActivity> controller = openDiscussion();
		DiscussListActivity discuss = controller.get();
		// A tap on the hot row opens its popup at anchorView; the reply entry starts the comment
		// screen with parentId 1, the id of the comment replied to.
		row(discuss, R.id.ll_commend_container, 0).performClick();
		discuss.anchorView.findViewById(R.id.reply).performClick();
		Intent intent = shadowOf(discuss).getNextStartedActivity();
		assertEquals("1", intent.getStringExtra("parentId"));
		send(write(intent), "同意楼上");
		assertEquals("评论成功", toast());

		controller.pause().resume();
		// With two replies stored, the more-replies control becomes visible after the reload.
		waitFor(() -> row(discuss, R.id.ll_commend_container, 0).findViewById(R.id.tv_reply_more)
				.getVisibility() == View.VISIBLE);
		// hot and latest rows expand into reply rows of two id sets
		int[][] ids = { { R.id.ll_commend_container, R.id.comment }, { R.id.ll_new_container, R.id.tv_comment_content },
				{ R.id.ll_my_comment_container, R.id.tv_comment_content } };
		// Expanding each first row must grow its holder from one reply view to two, with the new
		// reply second.
		for (int[] c : ids) {
			View row = row(discuss, c[0], 0);
			row.findViewById(R.id.tv_reply_more).performClick();
			ViewGroup replies = (ViewGroup) row.findViewById(R.id.ll_replies_holder);
			assertEquals(2, replies.getChildCount());
			assertEquals("同意楼上", text(replies.getChildAt(1), c[1]));
		}
	}

	@Test
	public void aCommentIsLikedOnceAndTheSecondTimeRefused() throws Exception {
		DiscussListActivity discuss = openDiscussion().get();
		View hot = row(discuss, R.id.ll_commend_container, 0);
		// One like lifts the count from 2 to 3 in the hot row and in the latest row together,
		// since both show comment 1.
		hot.findViewById(R.id.ll_like).performClick();
		assertEquals("3", text(hot, R.id.tv_like_count));
		assertEquals("3", text(row(discuss, R.id.ll_new_container, 0), R.id.tv_like_count));
		// A second like on the same comment, even from another row, is refused with a toast;
		// idling the main looper lets the toast appear.
		row(discuss, R.id.ll_new_container, 0).findViewById(R.id.ll_like).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经喜欢过了", toast());

		// the server counted the like once and knows this user liked it
		DiscussListActivity again = openDiscussion().get();
		// A new discussion reads the count of 3 back from the server before the own row is tried.
		waitFor(() -> "3".equals(text(row(again, R.id.ll_my_comment_container, 0), R.id.tv_like_count)));
		row(again, R.id.ll_my_comment_container, 0).findViewById(R.id.ll_like).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("已经喜欢过了", toast());
	}

	@Test
	public void eachRowMenuCopiesTheCommentText() throws Exception {
		DiscussListActivity discuss = openDiscussion().get();
		ClipboardManager clipboard = (ClipboardManager) discuss.getSystemService(Context.CLIPBOARD_SERVICE);
		for (int container : new int[] { R.id.ll_commend_container, R.id.ll_new_container, R.id.ll_my_comment_container }) {
			// Emptying the clipboard on each pass keeps a copy left from the previous container
			// from passing the check.
			clipboard.setText("");
			row(discuss, container, 0).performClick();
			// The latest rows' popup names its copy entry tv_copy, the others copy.
			View copy = discuss.anchorView.findViewById(container == R.id.ll_new_container ? R.id.tv_copy : R.id.copy);
			copy.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("新规对中小银行影响较大。", clipboard.getText().toString());
			assertEquals("复制成功", toast());
			// Copying also closes the popup, so the next pass opens a fresh one.
			assertFalse(discuss.popupWindow.isShowing());
		}
	}

	@Test
	public void anEmptyOrRudeCommentIsNotSent() throws Exception {
		CommentActivity comment = write(new Intent(app, CommentActivity.class).putExtra("docId", "5"));
		// Text of spaces only counts as empty and gets the prompt toast, and the rude text gets
		// its own toast; neither starts a send nor closes the screen.
		comment.commentInput.setText("   ");
		comment.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请输入评论内容", toast());
		comment.commentInput.setText("你是sb");
		comment.findViewById(R.id.btn_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请文明用语", toast());
		assertFalse(comment.sending);
		assertFalse(comment.isFinishing());
	}

	@Test
	public void commentingNeedsALoggedInUserWhoIsNotBanned() throws Exception {
		// Logged out, the write button shows the login dialog and starts no activity.
		AppPreferences.getInstance(app).setLogin(false);
		DiscussListActivity discuss = openDiscussion().get();
		discuss.findViewById(R.id.iv_more).performClick();
		assertTrue(discuss.loginDialog.isShowing());
		assertNull(shadowOf(discuss).getNextStartedActivity());

		app.login("13800000000", true, "1");
		// Logged in but banned, the article's comment button only shows a toast and opens nothing.
		AppPreferences.getInstance(app).setBannedToPost(true);
		Intent intent = new Intent(app, ArticleActivity.class).putExtra("article",
				new PhoneArticle(5, 0, "监管发布商业银行资本管理新规", null, null, 0, null, false));
		ArticleActivity article = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		article.findViewById(R.id.article_comment).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("您已被禁言", toast());
		assertNull(shadowOf(article).getNextStartedActivity());
	}

	@Test
	public void myCommentsListWhatWasWrittenAndOpenItsDiscussion() throws Exception {
		// Writing on document 7 first puts the new comment at position 0 of a three-entry list,
		// titled with its article's name.
		send(write(new Intent(app, CommentActivity.class).putExtra("docId", "7")), "报告很全面");
		MyCommentActivity mine = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
		waitFor(() -> mine.comments.size() == 3);
		ListView list = (ListView) mine.findViewById(R.id.comment_list_listview);
		// getView with no view to reuse builds a fresh row from the adapter.
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("原文：年度银行业发展报告", text(first, R.id.personal_comment_cell_title));
		assertEquals("报告很全面", text(first, R.id.personal_comment_content_title));
		assertEquals(View.VISIBLE, list.getVisibility());

		// Tapping the entry opens the discussion of its document, 7.
		shadowOf(list).performItemClick(0);
		Intent intent = shadowOf(mine).getNextStartedActivity();
		assertEquals(DiscussListActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("7", intent.getStringExtra("docId"));

		// with the server down, a new visit keeps the load error that asks for a retry
		server.stop();
		// failed never loads, so its status view must stay visible, showing the network error
		// text.
		MyCommentActivity failed = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
		View status = failed.findViewById(R.id.loading_layout);
		waitFor(() -> text(status, R.id.loading_text).startsWith("网络异常"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, status.getVisibility());

		// offline, a pull-up ends its animation and keeps the page it failed to leave
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// footerRefreshing is reached through reflection and run on mine, the list that did load,
		// so page 1 can be compared before and after.
		Method pullUp = PullToRefreshView.class.getDeclaredMethod("footerRefreshing");
		pullUp.setAccessible(true);
		pullUp.invoke(mine.refreshView);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, field(mine.refreshView, "footerState"));
		assertEquals(1, mine.page);
	}

	@Test
	public void aMessagePageOpensInReplyActivityWhoseTitleLeadsToFeedback() throws Exception {
		ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class,
				new Intent(app, ReplyActivity.class).putExtra("newsId", "2")).setup().get();
		String url = shadowOf((WebView) reply.findViewById(R.id.titleWebView)).getLastLoadedUrl();
		// The URL joins the server address, user 1, the IMEI and newsId 2 in that order.
		assertEquals(app.getAppInfo().serverAddress + "/message/news_details.action?userId=1&imei="
				+ app.getAppInfo().imei + "&newsId=2", url);
		assertEquals(View.INVISIBLE, reply.hintView.getVisibility());
		// The hint stays invisible, and a tap on the title starts the feedback screen.
		reply.findViewById(R.id.title_name).performClick();
		assertEquals(FeedBackActivity.class.getName(),
				shadowOf(reply).getNextStartedActivity().getComponent().getClassName());
	}
}
