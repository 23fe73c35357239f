/*
 * Pull listener, registered as a FooterRefreshListener, that reloads from the first page. It
 * stamps the last-updated time, resets pageNumber to 1 and sets the static loadMode to 0 so
 * results replace the list. It then picks topic or recommended articles by topic.type.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.FooterRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;

/**
 * 组件背景：专题页的下拉刷新监听
 */
class TopicListHeaderRefreshListener implements FooterRefreshListener {
    final TopicListActivity activity;

    TopicListHeaderRefreshListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        activity.refreshView.setLastUpdated(activity.getCurrentTimeString());
        activity.pageNumber = 1;
        // loadMode is static and shared with the next-page listener; each callback keeps its own
        // copy, so a later pull does not change how a pending response is applied.
        TopicListActivity.loadMode = 0;

        if (activity.topic.type == 1) {
            activity.loadTopicArticles("" + activity.folderId, "" + activity.pageNumber, TopicListActivity.loadMode);
            Logger.debug("TopicListActivity", "专题");

        } else {
            activity.loadRecommended("" + activity.folderId, "" + activity.pageNumber, TopicListActivity.loadMode);
            Logger.debug("TopicListActivity", "推荐");
        }
    }
}
