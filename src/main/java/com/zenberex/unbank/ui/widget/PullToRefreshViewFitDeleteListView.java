/*
 * Overrides the two notify hooks, so pulls handled by PullToRefreshView reach this class's
 * DeleteLoadMoreListener and DeleteRefreshListener. Listeners given to the inherited setters of
 * the other types are stored but no longer called.
 */
package com.zenberex.unbank.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * PullToRefreshView around the collections' SwipeListView: only mostly vertical moves pull, so
 * sideways swipes still reach the rows. As in PullToRefreshView, setOnHeaderRefreshListener takes
 * the pull-down listener and setOnFooterRefreshListener the pull-up one, under the interface names
 * that the collection screen's listeners implement.
 */
public class PullToRefreshViewFitDeleteListView extends PullToRefreshView {

	private DeleteLoadMoreListener headerListener;
	private DeleteRefreshListener footerListener;

	public PullToRefreshViewFitDeleteListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnHeaderRefreshListener(DeleteLoadMoreListener listener) {
		headerListener = listener;
	}

	public void setOnFooterRefreshListener(DeleteRefreshListener listener) {
		footerListener = listener;
	}

	/**
	 * A pull down past the header, or a call to headerRefreshing, ends here and reaches
	 * onLoadMoreDelete.
	 */
	@Override
	void notifyHeaderRefresh() {
		if (headerListener != null) {
			headerListener.onLoadMoreDelete(this);
		}
	}

	/**
	 * A release past the footer at the end of the list ends here.
	 */
	@Override
	void notifyFooterRefresh() {
		if (footerListener != null) {
			footerListener.onRefreshDelete(this);
		}
	}
}
