/*
 * Merges a page of topic articles into activity.articles in the same way as the uncached callback.
 * On a refresh (loadMode 0) with a non-empty page, it first clears the database articles stored
 * under the docId it was built with, then replaces the list and records lastTimestamp. Mode 1
 * appends only articles whose docId is not yet in the list. Message 1 reaches the handler whatever
 * the response was.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ArticlesResponse;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

/**
 * 专题页的缓存列表的回调
 */
class TopicListCachedArticlesCallback implements ResponseCallback<ArticlesResponse> {
    final TopicListActivity activity;
    private final int loadMode;
    /**
     * The key passed to clearArticles, fixed per request at construction.
     */
    private final String docId;

    TopicListCachedArticlesCallback(TopicListActivity activity, int loadMode, String docId) {
        this.activity = activity;
        this.loadMode = loadMode;
        this.docId = docId;
    }

    @Override
    public void onResponse(ArticlesResponse response, String json) {
        if (response != null) {
            if (response.docs != null) { // 解析成功
                if (response.docs.size() > 0) { // 接口调用OK
                    Logger.debug("TopicListActivity", "getArticles ---- result.size=" + response.docs.size());
                    if (this.loadMode == 0) { // 下拉刷新
                        // Stored rows are cleared only when a non-empty page arrived, so a null or
                        // empty refresh keeps the cached rows; this callback does not write the
                        // new page to the database.
                        activity.databaseHelper.clearArticles(activity.database, this.docId);
                        activity.articles.clear();
                        for (PhoneArticle article : response.docs) {
                            activity.articles.add(article);
                        }
                        // lastTimestamp is static, so it is shared by every TopicListActivity
                        // instance.
                        TopicListActivity.lastTimestamp = System.currentTimeMillis();

                    } else if (this.loadMode == 1) { // 上拉加载更多
                        for (int i = 0; i < response.docs.size(); i++) {
                            PhoneArticle article = response.docs.get(i);
                            int flag = 0; // 用于记录是否ListView中已经存在相同的item：0为不存在
                            // Example: list ids 4, 5 and page ids 5, 6, 6 leave the list as 4, 5,
                            // 6.
                            for (int j = 0; j < activity.articles.size(); j++) {
                                PhoneArticle existing = activity.articles.get(j);
                                if (article.docId == existing.docId) { // ListView中已经存在
                                    flag = flag + 1; // 有重复
                                }
                            }

                            if (flag == 0) { // 不存在
                                activity.articles.add(article);
                            }
                        }
                    }
                }
            }
        }

        // Sent whatever the response was, so the handler always finishes the refresh state.
        activity.handler.sendEmptyMessage(1);
    }
}
