/*
 * Opens TopicListActivity with a HomeTopic extra whose type chooses the list, and checks the list
 * against the server's seeded articles. Type 1 gives a folder's topic list, and type 2 gives the
 * recommended list. Further tests cover the read mark written when an article is opened, reloading
 * on pull-down and when the network returns, and the read-aloud player. The player's state is
 * watched through the adapter's private speaking and nextText fields.
 */
package com.zenberex.unbank.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.zenberex.unbank.BackendTestBase;
import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.HomeTopic;
import com.zenberex.unbank.ui.adapter.ArticleAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The topic and recommended lists from the home page against the backend replacement, the read
 * mark of an opened article and reading the list aloud.
 */
public class TopicListActivityTest extends BackendTestBase {

	/**
	 * Passes type and folderId inside a HomeTopic extra and returns only after the adapter exists,
	 * so the first page has loaded.
	 */
	private TopicListActivity open(int type, int folderId) throws InterruptedException {
		HomeTopic topic = new HomeTopic();
		topic.type = type;
		topic.folderId = folderId;
		Intent intent = new Intent(app, TopicListActivity.class).putExtra("topic", topic);
		final TopicListActivity activity = Robolectric.buildActivity(TopicListActivity.class, intent).setup().get();
		waitFor(() -> activity.adapter != null);
		return activity;
	}

	private static String title(TopicListActivity activity, int position) {
		return activity.articles.get(position).docTitle;
	}

	@Test
	public void aTopicListsItsFolderAndMarksWhatIsOpened() throws Exception {
		// Topic type 1, folder 4: two articles, the topic title, and the status layout hidden.
		TopicListActivity activity = open(1, 4);
		assertEquals("专题", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		assertEquals(2, activity.adapter.getCount());
		assertEquals("普惠金融专题报告", title(activity, 0));
		assertEquals(View.GONE, activity.findViewById(R.id.status_layout).getVisibility());

		activity.onItemClick(activity.listView, null, 1, 1);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ArticleActivity.class.getName(), opened.getComponent().getClassName());
		// An article opened from this list carries logflag "2", and its id is recorded as read in
		// the local database.
		assertEquals("2", opened.getStringExtra("logflag"));
		int docId = activity.articles.get(1).docId;
		assertTrue(activity.databaseHelper.hasReadedArticle(activity.database, docId));
	}

	@Test
	public void recommendedDocsAreListedAndRefreshed() throws Exception {
		// Type 2 loads the recommended list, which holds one article.
		TopicListActivity activity = open(2, 2);
		assertEquals("推荐", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		assertEquals(1, activity.adapter.getCount());
		assertEquals("债券市场收益率小幅回落", title(activity, 0));

		// a pull down reloads the first page
		activity.articles.clear();
		activity.refreshView.headerRefreshing();
		final TopicListActivity list = activity;
		waitFor(() -> list.articles.size() == 1);
	}

	@Test
	public void anEmptyListLoadsAgainWhenTheNetworkIsBack() throws Exception {
		ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		final TopicListActivity activity = open(1, 4);
		waitFor(() -> activity.articles.size() == 2);
		activity.articles.clear();
		// Restoring a connected Wi-Fi network and broadcasting the change makes the emptied list
		// load again.
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> activity.articles.size() == 2);
	}

	@Test
	public void readingAloudPlaysPausesAndMovesOn() throws Exception {
		TopicListActivity activity = open(1, 4);
		final ArticleAdapter adapter = activity.adapter;
		// Tapping a row opens the player dialog titled with that row's article.
		adapter.getView(0, null, activity.listView).findViewById(R.id.row_background).performClick();
		final Dialog player = ShadowDialog.getLatestDialog();
		assertTrue(player.isShowing());
		TextView title = (TextView) player.findViewById(R.id.speech_title);
		assertEquals(title(activity, 0), title.getText().toString());

		waitFor(() -> (Boolean) field(adapter, "speaking"));
		// Pressing play while speaking pauses the speech.
		player.findViewById(R.id.speech_play).performClick();
		assertFalse((Boolean) field(adapter, "speaking"));

		waitFor(() -> field(adapter, "nextText") != null);
		// Once the next text is prepared, next moves the player to row 1 and speaks again.
		player.findViewById(R.id.speech_next).performClick();
		assertEquals(title(activity, 1), title.getText().toString());
		waitFor(() -> (Boolean) field(adapter, "speaking"));
	}

	@Test
	public void aOneRowListIsReadAloudWithNoNext() throws Exception {
		TopicListActivity activity = open(2, 2);
		final ArticleAdapter adapter = activity.adapter;
		adapter.getView(0, null, activity.listView).findViewById(R.id.row_background).performClick();
		// With a single row there is nothing to move on to, so the next button is hidden.
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.speech_next).getVisibility());
		waitFor(() -> (Boolean) field(adapter, "speaking"));
	}
}
