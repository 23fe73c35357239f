/*
 * Receives the iFlytek speech engine's initialization callback and writes the result code to the
 * debug log under the ArticleListAdapter tag.
 */
package com.zenberex.unbank.ui.adapter;

import com.iflytek.cloud.InitListener;
import com.zenberex.unbank.util.Logger;

/**
 * 初始化监听。
 */
class ArticleInitListener implements InitListener {
    final ArticleAdapter adapter;

    ArticleInitListener(ArticleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInit(int code) {
        Logger.debug("ArticleListAdapter", "InitListener init() code = " + code);
    }
}
