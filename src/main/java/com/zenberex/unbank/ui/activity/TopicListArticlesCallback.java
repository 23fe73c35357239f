/*
 * Applies a page of topic articles to activity.articles according to loadMode. Mode 0 replaces the
 * list and stores the refresh time in the static lastTimestamp, and mode 1 appends only articles
 * whose docId is not yet present. A null response, null docs or an empty page leave the list
 * unchanged. Message 1 is still sent to the handler in every case, so the list view and refresh
 * state update either way.
 */
package com.zenberex.unbank.ui.activity;

import com.zenberex.unbank.bean.ArticlesResponse;
import com.zenberex.unbank.bean.entity.PhoneArticle;
import com.zenberex.unbank.network.ResponseCallback;
import com.zenberex.unbank.util.Logger;

/**
 * 专题页的列表回调
 */
class TopicListArticlesCallback implements ResponseCallback<ArticlesResponse> {
    final TopicListActivity activity;
    /**
     * The mode is fixed per request, so a response is applied in the mode it was sent with, even
     * if the static TopicListActivity.loadMode has changed since.
     */
    private final int loadMode;

    TopicListArticlesCallback(TopicListActivity activity, int loadMode) {
        this.activity = activity;
        this.loadMode = loadMode;
    }

    @Override
    public void onResponse(ArticlesResponse response, String json) {
        if (response != null) {
            if (response.docs != null) { // 解析成功
                if (response.docs.size() > 0) { // 接口调用OK
                    Logger.debug("TopicListActivity", "getArticles ---- result.size=" + response.docs.size());
                    if (this.loadMode == 0) { // 下拉刷新
                        activity.articles.clear();
                        for (PhoneArticle article : response.docs) {
                            activity.articles.add(article);
                        }
                        TopicListActivity.lastTimestamp = System.currentTimeMillis();

                    } else if (this.loadMode == 1) { // 上拉加载更多
                        for (int i = 0; i < response.docs.size(); i++) {
                            PhoneArticle article = response.docs.get(i);
                            int flag = 0; // 用于记录是否ListView中已经存在相同的item：0为不存在
                            // Articles added earlier in this loop join the scanned list, so
                            // duplicates within one page are also dropped. Example: existing ids
                            // 1, 2 and page ids 2, 3, 3 add only 3.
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

        // Sent outside all checks, so the handler ends the refresh even when nothing changed.
        activity.handler.sendEmptyMessage(1);
    }
}
