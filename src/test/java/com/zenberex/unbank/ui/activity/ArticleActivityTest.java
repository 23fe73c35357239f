/*
 * Opens ArticleActivity against BackendTestBase's local server and wraps that server so every
 * request is also logged into requests. The tests then check the URL the web view loads, the
 * counts shown, and which requests liking, collecting, sharing and leaving actually send. They act
 * through clicks and direct WebViewClient callbacks, and they use waitFor because replies land
 * from background threads. Requests are matched by path through count and request, and open builds
 * each screen from a PhoneArticle carrying only docId and title.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.ClipboardManager;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import backend.BackendServer;

import cn.sharesdk.framework.ShareSDK;

import com.sun.net.httpserver.HttpExchange;
import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.manager.spfs.AppPreferences;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The article screen against the backend replacement: its page and counts, like, collect, share,
 * the pictures of the page and the view time sent on leaving.
 */
public class ArticleActivityTest extends BackendTestBase {
	/** Each request the backend got: its path, "?" and its decoded form. */
	private final List<String> requests = new ArrayList<String>();

	@Before
	public void stopShareSdk() {
		ShareSDK.stopSDK(app);
	}

	@Override
	protected BackendServer newServer(int port) {
		return new BackendServer(port) {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// A request body stream can be read only once. It is read in full here for
				// logging, and the bytes are then put back below.
				byte[] body = exchange.getRequestBody().readAllBytes();
				// handle runs on the server's threads while the test thread reads the list in
				// count and request, so both sides lock on requests.
				synchronized (requests) {
					// The form body is URL-decoded so checks such as contains("docId=1") match
					// plain text.
					requests.add(exchange.getRequestURI().getPath() + "?"
							+ URLDecoder.decode(new String(body, StandardCharsets.UTF_8), "UTF-8"));
				}
				// Puts a new stream over the same bytes back on the exchange; without it
				// super.handle would find the body already consumed.
				exchange.setStreams(new ByteArrayInputStream(body), null);
				super.handle(exchange);
			}
		};
	}

	/**
	 * Counts logged requests for exactly this path. The added "?" stops a path from matching a
	 * longer path that starts with it.
	 */
	private int count(String path) {
		int n = 0;
		synchronized (requests) {
			for (String request : requests) {
				if (request.startsWith(path + "?")) {
					n++;
				}
			}
		}
		return n;
	}

	/**
	 * Returns the first logged request for the path, or null if there is none yet. This lets it
	 * serve as a waitFor condition.
	 */
	private String request(String path) {
		synchronized (requests) {
			for (String request : requests) {
				if (request.startsWith(path + "?")) {
					return request;
				}
			}
		}
		return null;
	}

	/**
	 * Writes the logged-in state straight into preferences, skipping the login screen.
	 */
	private void logIn() {
		prefs.setUserId("1");
		prefs.setPhoneNumber(DEMO_PHONE);
		prefs.setLogin(true);
	}

	/** Opens an article as the lists do, and waits for its counts. */
	private ArticleActivity open(int docId, String from) throws InterruptedException {
		PhoneArticle article = new PhoneArticle();
		article.docId = docId;
		article.docTitle = "文章" + docId;
		Intent intent = new Intent(app, ArticleActivity.class).putExtra("article", article).putExtra("from", from);
		final ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
		// The tests read a number from titleView ("0", "1"), so non-empty text means the counts
		// reply has been applied.
		waitFor(() -> activity.titleView.getText().length() > 0);
		return activity;
	}

	@Test
	public void opensItsPageWithItsCounts() throws Exception {
		// Night theme is set before opening so the page URL carries nightflag=1.
		AppPreferences.getInstance(app).setNightTheme(true);
		final ArticleActivity activity = open(5, null);
		String url = shadowOf(activity.webView).getLastLoadedUrl();
		assertTrue(url, url.startsWith(app.getAppInfo().serverAddress + "/document/details.action?userId="));
		assertTrue(url, url.contains("&docId=5&fontSize=17&logflag=4&nightflag=1"));
		// Document 5 comes back with two comments, and titleView shows zero.
		assertEquals("2", activity.commentCountView.getText().toString());
		assertEquals("0", activity.titleView.getText().toString());

		// the page finished: the image bridge goes in and the title, brief and link are looked up
		activity.webView.getWebViewClient().onPageFinished(activity.webView, url);
		// After onPageFinished, the last loaded URL is the script that ties the page's images to
		// window.imagelistner.openImage, not the page itself.
		assertTrue(shadowOf(activity.webView).getLastLoadedUrl().contains("window.imagelistner.openImage"));
		waitFor(() -> activity.docBrief != null);
		// The share link keeps only docId and drops the userId and display flags of the loaded
		// URL.
		assertEquals(app.getAppInfo().serverAddress + "/document/details.action?docId=5", activity.shareUrl);
	}

	@Test
	public void aSecondLikeIsRefused() throws Exception {
		ArticleActivity activity = open(1, null);
		// The first like is sent and shows thanks, and titleView goes from 0 to 1. The second
		// click is refused on the device.
		activity.findViewById(R.id.ib_article_praise).performClick();
		waitFor(() -> toasts().contains("感谢您的支持"));
		assertEquals("1", activity.titleView.getText().toString());
		activity.findViewById(R.id.ib_article_praise).performClick();
		waitFor(() -> toasts().contains("已经点过了"));

		// opened again, the server's liked flag keeps the button refusing
		ArticleActivity again = open(1, null);
		assertEquals("1", again.titleView.getText().toString());
		again.findViewById(R.id.ib_article_praise).performClick();
		// Runs posted main-thread work so that any request the click would start is already
		// underway before counting.
		shadowOf(Looper.getMainLooper()).idle();
		// Only one up.action request was ever logged: neither refused click sent anything.
		assertEquals(1, count("/document/up.action"));
	}

	@Test
	public void collectingAsksToLogInFirst() throws Exception {
		ArticleActivity activity = open(2, null);
		activity.findViewById(R.id.ib_article_collect).performClick();
		// Without a login, collect shows a dialog instead of sending.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您还没有登录", ((TextView) dialog.findViewById(R.id.tv_alert_dialog_msg)).getText().toString());
		dialog.findViewById(R.id.tv_alert_happory).performClick();
		// The dialog's confirm view starts LoginActivity and dismisses the dialog.
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aCollectionReachesTheServerAndTheCollectionsList() throws Exception {
		logIn();
		ArticleActivity activity = open(2, "StowActivity");
		activity.findViewById(R.id.ib_article_collect).performClick();
		waitFor(() -> toasts().contains("收藏成功"));
		activity.findViewById(R.id.title_back).performClick();
		// Opened with "StowActivity" as its source, the screen finishes with result code 1002 on
		// back.
		assertEquals(1002, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		// The collect request is awaited after the screen has already finished.
		waitFor(() -> count("/document/collect.action") == 1);

		ArticleActivity again = open(2, null);
		// When reopened, the server's collected state shows as tag "1" on collectButton.
		assertEquals("1", again.collectButton.getTag());
	}

	@Test
	public void aShareReachesItsResult() throws Exception {
		final ArticleActivity activity = open(5, null);
		activity.webView.getWebViewClient().onPageFinished(activity.webView, shadowOf(activity.webView).getLastLoadedUrl());
		waitFor(() -> activity.docBrief != null);
		// This is the older android.text ClipboardManager, used here through its plain-text
		// setText and getText.
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText("复制的文字");
		activity.findViewById(R.id.ib_article_share).performClick();
		// what the user copied before stays on the clipboard
		assertEquals("复制的文字", clipboard.getText().toString());
		AlertDialog platforms = ShadowAlertDialog.getLatestAlertDialog();
		// The platform list's first item is "Wechat", and clickOnItem(0) picks it.
		assertEquals("Wechat", platforms.getListView().getAdapter().getItem(0));
		shadowOf(platforms).clickOnItem(0);
		waitFor(() -> toasts().contains("分享成功到微信"));
		waitFor(() -> request("/document/share.action") != null);
		// The share request names the platform by number, and this item is expected to send 22.
		assertTrue(request("/document/share.action").contains("platform=22"));
	}

	@Test
	public void aTappedPictureOpensFirst() throws Exception {
		ArticleActivity activity = open(1, null);
		String base = app.getAppInfo().serverAddress + "/img/";
		// Registers three image URLs as the page script would, so openImage can work out the
		// tapped one's position.
		activity.addImageUrl(base + "a.png");
		activity.addImageUrl(base + "b.png");
		activity.addImageUrl(base + "c.png");
		activity.openImage(base + "b.png");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		ShowWebImageActivity pictures = Robolectric.buildActivity(ShowWebImageActivity.class, intent).setup().get();
		// b.png is the second of three, so the pager starts at index 1 and the counter shows index
		// plus one over the count: 2/3.
		assertEquals(1, ((android.support.v4.view.ViewPager) pictures.findViewById(R.id.pager)).getCurrentItem());
		assertEquals("2/3", pictures.counterView.getText().toString());
		activity.openImage(base + "a.png");
		pictures = Robolectric.buildActivity(ShowWebImageActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// a.png is index 0, so the counter reads 1/3.
		assertEquals("1/3", pictures.counterView.getText().toString());
	}

	@Test
	public void anOutsideLinkOpensItsOwnScreenWhichKeepsItsLoadError() throws Exception {
		ArticleActivity activity = open(1, null);
		String outside = "http://outside.example/a.html";
		// True means the article's web view does not load the outside link itself; instead
		// ArticleTwoActivity is started for it.
		assertTrue(shadowOf(activity.webView).getWebViewClient().shouldOverrideUrlLoading(activity.webView, outside));
		ArticleTwoActivity two = Robolectric.buildActivity(ArticleTwoActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		WebViewClient client = shadowOf(two.webView).getWebViewClient();
		client.onPageStarted(two.webView, outside, null);
		// The error arrives between start and finish. The later onPageFinished must not bring the
		// web view back over the error layout.
		client.onReceivedError(two.webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", outside);
		shadowOf(Looper.getMainLooper()).idle();
		client.onPageFinished(two.webView, outside);
		assertEquals(View.GONE, two.webView.getVisibility());
		assertEquals(View.VISIBLE, two.findViewById(R.id.layout_error).getVisibility());
	}

	@Test
	public void leavingSendsTheViewTime() throws Exception {
		ArticleActivity activity = open(1, null);
		// Back finishes the screen and sends the view time. stayTime depends on timing, so only
		// its presence is checked.
		activity.findViewById(R.id.title_back).performClick();
		assertTrue(activity.isFinishing());
		waitFor(() -> request("/document/viewtime.action") != null);
		String sent = request("/document/viewtime.action");
		assertTrue(sent, sent.contains("docId=1") && sent.contains("stayTime="));
	}
}
