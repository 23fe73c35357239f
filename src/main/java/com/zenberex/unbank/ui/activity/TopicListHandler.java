/*
 * Updates the topic list screen after the article callbacks have changed activity.articles, and
 * starts a pull-down refresh when message 5 arrives.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.ui.adapter.ArticleAdapter;

/**
 * 专题列表数据加载后更新列表
 */
class TopicListHandler extends Handler {
    final TopicListActivity activity;

    TopicListHandler(TopicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Read flags are looked up again in the database for every article on each message
                // 1, so items opened since the last load show as read.
                for (PhoneArticle article : activity.articles) {
                    article.readed = activity.databaseHelper.isRead(activity.database, article.docId);
                }
                // 设置适配器
                if (activity.adapter == null) {
                    activity.adapter = new ArticleAdapter(activity, activity.articles, activity.app, TopicListActivity.windowManager);
                    activity.listView.setAdapter(activity.adapter);
                } else {
                    activity.adapter.notifyDataSetChanged();
                }
                // Runs even after a null or empty response, since the callbacks send message 1 in
                // every case.
                activity.finishRefreshing();

                activity.showErrorIfEmpty();

                break;
            // From NetReceiver: the network is back, so page 1 is loaded again as on a pull down.
            case 5:
                activity.refreshView.headerRefreshing();
                break;
            default:
                break;
        }
    }
}
