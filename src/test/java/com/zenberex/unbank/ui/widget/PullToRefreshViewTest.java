/*
 * Exercises PullToRefreshView and its list-delete variant by putting real content inside it,
 * attaching it to an activity window, and feeding synthetic touch drags through
 * dispatchTouchEvent. Each drag runs queued layout work after every move, so header and footer
 * margins update between steps. Listener calls are recorded as strings in a shared list, and the
 * view's header state, footer state and header top margin are read to check that a pull is ignored
 * while one is still in progress.
 */
package com.zenberex.unbank.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The pull rules: a pull past the header or footer fires the matching listener once, a short pull
 * fires nothing, and the complete calls let the next pull fire again.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshViewTest {

	/**
	 * Listener calls in order: "refresh" for the header listener and "more" for the footer
	 * listener.
	 */
	private final List<String> calls = new ArrayList<String>();

	private static ListView list() {
		Context context = RuntimeEnvironment.getApplication();
		ListView list = new ListView(context);
		// Two rows fit on screen, so the list shows its first and last rows together and can be
		// pulled both ways.
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[] { "a", "b" }));
		return list;
	}

	private <T extends PullToRefreshView> T wrap(T view, View content) {
		view.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// A view built in code is not inflated, so onFinishInflate is called by hand to set up its
		// header and footer around the content.
		view.onFinishInflate();
		// A list takes touches only while attached to a window.
		Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
		layout();
		return view;
	}

	private static void layout() {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private static void drag(View view, int fromY, int toY) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		// Moves are sent every 20 px while more than 20 px remain. For 100 to 160 that is 100, 120
		// and 140, and then the last move lands at 160.
		for (int y = fromY; Math.abs(toY - y) > 20; y += toY > fromY ? 20 : -20) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, y, 0));
			layout();
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 100, toY, 0));
		layout();
	}

	private static int headerTopMargin(PullToRefreshView view) {
		// Child 0 is the header. A top margin of -barHeight means it is fully hidden.
		return ((LinearLayout.LayoutParams) view.getChildAt(0).getLayoutParams()).topMargin;
	}

	private PullToRefreshView newView(View content) {
		PullToRefreshView view = wrap(new PullToRefreshView(RuntimeEnvironment.getApplication(), null), content);
		// The listener given to setOnHeaderRefreshListener records "refresh", whatever its type is
		// called.
		view.setOnHeaderRefreshListener(new FooterRefreshListener() {
			public void onFooterRefresh(PullToRefreshView v) {
				calls.add("refresh");
			}
		});
		view.setOnFooterRefreshListener(new HeaderRefreshListener() {
			public void onHeaderRefresh(PullToRefreshView v) {
				calls.add("more");
			}
		});
		return view;
	}

	@Test
	public void pullDownPastTheHeaderRefreshesOnceUntilComplete() {
		PullToRefreshView view = newView(list());
		// A 60 px pull is too short: nothing fires and the header snaps back.
		drag(view, 100, 160);
		assertEquals(0, calls.size());
		assertEquals(-view.barHeight, headerTopMargin(view));

		drag(view, 100, 400);
		// The second long pull lands while the header is still REFRESHING, so the listener fires
		// only once.
		drag(view, 100, 400);
		assertEquals(Arrays.asList("refresh"), calls);
		assertEquals(PullToRefreshView.REFRESHING, view.headerState);

		view.onHeaderRefreshComplete();
		assertEquals(PullToRefreshView.PULL_TO_REFRESH, view.headerState);
		assertEquals(-view.barHeight, headerTopMargin(view));
		// headerRefreshing fires the header listener without any touch.
		view.headerRefreshing();
		assertEquals(Arrays.asList("refresh", "refresh"), calls);
	}

	@Test
	public void pullUpAtTheEndLoadsMoreOnceUntilComplete() {
		PullToRefreshView view = newView(list());
		drag(view, 350, 50);
		// The repeated pull-up is ignored until the footer refresh completes.
		drag(view, 350, 50);
		assertEquals(Arrays.asList("more"), calls);

		view.onFooterRefreshComplete();
		assertEquals(PullToRefreshView.PULL_TO_REFRESH, view.footerState);
		// Completing the footer also leaves the header hidden at -barHeight.
		assertEquals(-view.barHeight, headerTopMargin(view));
		drag(view, 350, 50);
		assertEquals(Arrays.asList("more", "more"), calls);
	}

	@Test
	public void collectionListPullsReachTheDeleteListeners() {
		PullToRefreshViewFitDeleteListView view = wrap(
				new PullToRefreshViewFitDeleteListView(RuntimeEnvironment.getApplication(), null), list());
		view.setOnHeaderRefreshListener(new DeleteLoadMoreListener() {
			public void onLoadMoreDelete(PullToRefreshViewFitDeleteListView v) {
				calls.add("refresh");
			}
		});
		view.setOnFooterRefreshListener(new DeleteRefreshListener() {
			public void onRefreshDelete(PullToRefreshViewFitDeleteListView v) {
				calls.add("more");
			}
		});
		drag(view, 100, 400);
		// The header refresh is finished before the pull-up. The test expects the footer listener
		// to fire on that pull.
		view.finishHeaderRefresh();
		drag(view, 350, 50);
		assertEquals(Arrays.asList("refresh", "more"), calls);
	}

	@Test
	public void aScrollViewShowingBothEdgesPullsBothWays() {
		ScrollView scroll = new ScrollView(RuntimeEnvironment.getApplication());
		// An empty TextView is shorter than the view, so both edges of the scroll view are
		// showing. Both pulls then reach a listener.
		scroll.addView(new TextView(RuntimeEnvironment.getApplication()));
		PullToRefreshView view = newView(scroll);
		drag(view, 100, 400);
		// The header must complete before the pull-up, so the footer listener fires.
		view.onHeaderRefreshComplete();
		drag(view, 350, 50);
		assertEquals(Arrays.asList("refresh", "more"), calls);
	}
}
