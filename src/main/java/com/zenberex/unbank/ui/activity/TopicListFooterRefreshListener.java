/*
 * Pull listener, registered as a HeaderRefreshListener, that loads the next page. It stamps the
 * last-updated time, increments pageNumber and sets the static loadMode to 1 so results are
 * appended. It then requests topic articles when topic.type is 1, or recommended articles
 * otherwise.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.ui.widget.HeaderRefreshListener;
import com.zenberex.unbank.ui.widget.PullToRefreshView;
import com.zenberex.unbank.util.Logger;

/**
 * 组件背景：专题页的上拉加载监听
 */
class TopicListFooterRefreshListener implements HeaderRefreshListener {

    final TopicListActivity activity;

    TopicListFooterRefreshListener(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        activity.refreshView.setLastUpdated(activity.getCurrentTimeString());
        // pageNumber advances before the request and is not rolled back on a failed or empty page,
        // so from 1 this pull asks for page 2 and the next asks for page 3.
        activity.pageNumber = activity.pageNumber + 1;
        TopicListActivity.loadMode = 1;

        // Both branches pass folderId and pageNumber as strings built by concatenation.
        if (activity.topic.type == 1) {
            activity.loadTopicArticles("" + activity.folderId, "" + activity.pageNumber, TopicListActivity.loadMode);
            Logger.debug("TopicListActivity", "专题");

        } else {
            activity.loadRecommended("" + activity.folderId, "" + activity.pageNumber, TopicListActivity.loadMode);
            Logger.debug("TopicListActivity", "推荐");

        }
    }
}
