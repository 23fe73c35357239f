/*
 * Pulls by moving the header's top margin: the header starts at -barHeight, hidden above the
 * content, and every child below it, the footer included, shifts with it. onInterceptTouchEvent
 * takes a gesture only when canPull finds a mostly vertical move at the matching end of the
 * content. onTouchEvent then moves the margin by half of each finger move and, on release, either
 * starts a refresh or snaps back. A refresh keeps its state at REFRESHING, which blocks new pulls,
 * until the owner calls a complete, finish or stop method.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenberex.unbank.R;

/**
 * Vertical layout around one ListView, GridView or ScrollView, with its own header and footer.
 * Pulling the list down past the header fires the listener given to setOnHeaderRefreshListener;
 * pulling it up past the footer at the end of the list fires the one given to
 * setOnFooterRefreshListener. The app's pull-down handlers implement FooterRefreshListener and its
 * pull-up handlers HeaderRefreshListener, so the setters take them that way round.
 */
public class PullToRefreshView extends LinearLayout {

	/**
	 * The three state values double as indexes into HEADER_LABELS and FOOTER_LABELS, so the label
	 * order must follow them.
	 */
	static final int PULL_TO_REFRESH = 0;
	static final int RELEASE_TO_REFRESH = 1;
	static final int REFRESHING = 2;

	private static final String[] HEADER_LABELS = { "下拉刷新", "松开刷新", "正在刷新..." };
	private static final String[] FOOTER_LABELS = { "上拉加载更多", "松开加载更多", "正在加载..." };

	int headerState = PULL_TO_REFRESH;
	int footerState = PULL_TO_REFRESH;
	// Height of the header and of the footer; the header's top margin moves the content.
	final int barHeight;
	private final int touchSlop;
	private final LinearLayout headerView;
	private final TextView updatedText;
	private LinearLayout footerView;
	private AdapterView<?> adapterView;
	private ScrollView scrollView;
	private int lastX;
	private int lastY;
	private boolean pullingDown;
	private FooterRefreshListener headerListener;
	private HeaderRefreshListener footerListener;

	public PullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 60 dp in pixels, which is 180 px at density 3. It is the height of each bar and the
		// margin step between hidden, header shown and footer shown.
		barHeight = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headerView = makeBar(R.drawable.ic_pulltorefresh_arrow, HEADER_LABELS);
		updatedText = new TextView(context);
		updatedText.setVisibility(GONE);
		headerView.addView(updatedText);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, barHeight);
		params.topMargin = -barHeight;
		// Added at index 0 before the layout's own children are inflated, so the header sits above
		// the content, and the negative margin hides it.
		addView(headerView, 0, params);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		footerView = makeBar(R.drawable.ic_pulltorefresh_arrow_up, FOOTER_LABELS);
		// onFinishInflate runs after the layout's children are added, so the footer goes last,
		// below the content.
		addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight));
		// The last AdapterView or ScrollView child becomes the pull target; the header and footer
		// are plain LinearLayouts and are skipped.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof AdapterView) {
				adapterView = (AdapterView<?>) getChildAt(i);
			} else if (getChildAt(i) instanceof ScrollView) {
				scrollView = (ScrollView) getChildAt(i);
			}
		}
	}

	// An arrow, a progress bar shown while refreshing, and a label.
	private LinearLayout makeBar(int arrow, String[] labels) {
		LinearLayout bar = new LinearLayout(getContext());
		bar.setGravity(Gravity.CENTER);
		ImageView arrowView = new ImageView(getContext());
		arrowView.setImageResource(arrow);
		// Child order matters: arrow at 0, progress bar at 1, label at 2, as showState looks them
		// up by index.
		bar.addView(arrowView, new LayoutParams(barHeight / 3, barHeight / 3));
		bar.addView(new ProgressBar(getContext()), new LayoutParams(barHeight / 2, barHeight / 2));
		bar.addView(new TextView(getContext()));
		showState(bar, PULL_TO_REFRESH, labels);
		return bar;
	}

	private void showState(LinearLayout bar, int state, String[] labels) {
		bar.getChildAt(0).setVisibility(state == REFRESHING ? GONE : VISIBLE);
		bar.getChildAt(1).setVisibility(state == REFRESHING ? VISIBLE : GONE);
		((TextView) bar.getChildAt(2)).setText(labels[state]);
	}

	private void setHeaderTopMargin(int topMargin) {
		LayoutParams params = (LayoutParams) headerView.getLayoutParams();
		params.topMargin = topMargin;
		headerView.setLayoutParams(params);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		int x = (int) e.getRawX();
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			lastX = x;
			lastY = y;
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// Distances are measured from the down point, so small moves keep reaching the content
			// until one passes the touch slop.
			return canPull(y - lastY, x - lastX);
		}
		return false;
	}

	// A mostly vertical move starts a pull: down when the list shows its top, up when it shows its end.
	private boolean canPull(int deltaY, int deltaX) {
		// No content, a refresh in progress, a move under the touch slop or a move more sideways
		// than vertical leaves the gesture to the content. For example, dy 30 with dx 40 does not
		// pull.
		if (adapterView == null && scrollView == null || headerState == REFRESHING || footerState == REFRESHING
				|| Math.abs(deltaY) < touchSlop || Math.abs(deltaY) < Math.abs(deltaX)) {
			return false;
		}
		pullingDown = deltaY > 0;
		if (adapterView == null) {
			return !scrollView.canScrollVertically(pullingDown ? -1 : 1);
		}
		if (pullingDown) {
			View first = adapterView.getChildAt(0);
			// An empty adapter view, with no child, can always be pulled down; otherwise the first
			// item must be in view with its top not above the padding.
			return first == null || adapterView.getFirstVisiblePosition() == 0
					&& first.getTop() >= adapterView.getPaddingTop();
		}
		View last = adapterView.getChildAt(adapterView.getChildCount() - 1);
		// Pulling up needs the last item shown with its bottom inside the padding, so an empty
		// adapter view never pulls up.
		return last != null && adapterView.getLastVisiblePosition() == adapterView.getCount() - 1
				&& last.getBottom() <= adapterView.getHeight() - adapterView.getPaddingBottom();
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		int y = (int) e.getRawY();
		if (e.getAction() == MotionEvent.ACTION_MOVE) {
			// Halved for resistance: with barHeight 180, a 360 px drag down moves the margin from
			// -180 to 0 and sets RELEASE_TO_REFRESH.
			pull((y - lastY) / 2);
			lastY = y;
		} else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
			if (pullingDown && headerState == RELEASE_TO_REFRESH) {
				headerRefreshing();
			} else if (!pullingDown && footerState == RELEASE_TO_REFRESH) {
				footerRefreshing();
			} else {
				// A release short of the threshold snaps the margin back to -barHeight, hiding
				// both bars again.
				setHeaderTopMargin(-barHeight);
			}
		}
		// Only a pull that onInterceptTouchEvent started comes here; a down nothing took is left.
		return e.getAction() != MotionEvent.ACTION_DOWN;
	}

	// The header shows fully at margin 0; the footer shows fully at margin -2 * barHeight.
	private void pull(int distance) {
		int topMargin = ((LayoutParams) headerView.getLayoutParams()).topMargin + distance;
		if (pullingDown) {
			// Clamped so an upward move inside a downward pull can close the header but never
			// reveal the footer.
			topMargin = Math.max(topMargin, -barHeight);
			headerState = topMargin >= 0 ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
			showState(headerView, headerState, HEADER_LABELS);
		} else {
			topMargin = Math.min(topMargin, -barHeight);
			// The footer counts as fully pulled once the margin reaches twice barHeight below
			// zero, one bar past the hidden position.
			footerState = topMargin <= -2 * barHeight ? RELEASE_TO_REFRESH : PULL_TO_REFRESH;
			showState(footerView, footerState, FOOTER_LABELS);
		}
		setHeaderTopMargin(topMargin);
	}

	/** Shows the header as refreshing and fires the pull-down listener, as a pull would. */
	public void headerRefreshing() {
		headerState = REFRESHING;
		setHeaderTopMargin(0);
		showState(headerView, REFRESHING, HEADER_LABELS);
		notifyHeaderRefresh();
	}

	private void footerRefreshing() {
		footerState = REFRESHING;
		setHeaderTopMargin(-2 * barHeight);
		showState(footerView, REFRESHING, FOOTER_LABELS);
		notifyFooterRefresh();
	}

	/**
	 * Package-private so the subclass can send the pull-down event to its own listener type
	 * instead.
	 */
	void notifyHeaderRefresh() {
		if (headerListener != null) {
			headerListener.onFooterRefresh(this);
		}
	}

	void notifyFooterRefresh() {
		if (footerListener != null) {
			footerListener.onHeaderRefresh(this);
		}
	}

	public void onHeaderRefreshComplete() {
		headerState = PULL_TO_REFRESH;
		// Both completions reset the shared margin to -barHeight, so finishing one also hides the
		// other bar if it is showing.
		setHeaderTopMargin(-barHeight);
		showState(headerView, PULL_TO_REFRESH, HEADER_LABELS);
	}

	public void onFooterRefreshComplete() {
		footerState = PULL_TO_REFRESH;
		setHeaderTopMargin(-barHeight);
		showState(footerView, PULL_TO_REFRESH, FOOTER_LABELS);
	}

	public void finishHeaderRefresh() {
		onHeaderRefreshComplete();
	}

	public void finishFooterRefresh() {
		onFooterRefreshComplete();
	}

	public void stopRefresh() {
		onHeaderRefreshComplete();
	}

	public void stopLoadMore() {
		onFooterRefreshComplete();
	}

	public void setLastUpdated(String lastUpdated) {
		updatedText.setVisibility(lastUpdated == null ? GONE : VISIBLE);
		updatedText.setText(lastUpdated);
	}

	public void setOnHeaderRefreshListener(FooterRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(HeaderRefreshListener listener) {
		footerListener = listener;
	}
}
