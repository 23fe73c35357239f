/*
 * Applies loaded favorites to the StowActivity list. A what 1 message merges its article list into
 * stowArticles, appending for a load-more and replacing for a refresh, and the static savedPage
 * decides which. what 2 shows the network error. If the list ends up non-empty, the adapter and
 * swipe listener are created the first time and are only given the list after that. An empty or
 * null list hides both list views and shows the bottom bar.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenberex.unbank.R;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.ui.adapter.ArticleListAdapter;
import com.zenberex.unbank.util.Logger;

import java.util.List;

class StowHandler extends Handler{
    private final StowActivity activity;

    StowHandler(StowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // savedPage equal to pageSize marks a load-more, which is the value
                // StowPullUpListener sets. Equal to startPosition, it marks a refresh. A null obj
                // skips both merges, and if pageSize and startPosition are equal only the append
                // branch can run.
                if (msg.obj != null && activity.stowArticles != null
                        && StowActivity.savedPage == activity.pageSize) {
                    // 如果是上拉加载
                    activity.stowArticles.addAll((List<PhoneArticle>) msg.obj);
                } else if (msg.obj != null && activity.stowArticles != null
                        && StowActivity.savedPage == activity.startPosition) {
                    // 如果是下拉刷新
                    activity.stowArticles.clear();
                    activity.stowArticles.addAll((List<PhoneArticle>) msg.obj);
                }
                if (activity.stowArticles != null
                        && activity.stowArticles.size() > 0) {
                    Logger.debug("StowActivity>>onResume",
                            activity.stowArticles.toString());
                    // 如果adapter为空，新建一个，否则，只是把数据交给adapter
                    if (activity.adapter == null) {
                        activity.adapter = new ArticleListAdapter(activity,
                                R.layout.stow_article_item, activity.stowArticles,
                                activity.swipeListView);
                        // The adapter is attached and the swipe listener created only on this
                        // first pass, so later messages do not stack extra listeners.
                        activity.swipeListView.setAdapter(activity.adapter);
                        activity.loader = new StowSwipeListener(activity);
                        activity.swipeListView.setSwipeListViewListener(activity.loader);
                        activity.adapter.notifyDataSetChanged();
                        activity.setupSwipeList();
                    } else {
                        // A reused adapter keeps the swipe listener and list setup from its first
                        // creation and only needs the current list.
                        activity.adapter.setArticles(activity.stowArticles);
                        activity.adapter.notifyDataSetChanged();
                    }
                } else {
                    // 否则，把列表设置为不可见
                    activity.swipeListView.setVisibility(View.GONE);
                    activity.refreshList.setVisibility(View.GONE);
                    activity.bottomBar.setVisibility(View.VISIBLE);
                }
                // Refreshing and the status view are finished on both the filled and the empty
                // path.
                activity.finishRefreshing();
                activity.hideStatus();
                break;
            case 2:
                activity.showNetworkError();
                break;
        }
    }
}
