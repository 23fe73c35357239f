/*
 * Share-content customization hook that leaves the ShareParams untouched and only writes a debug
 * log, so every platform shares whatever content was set before this call.
 */
package com.zenberex.unbank.ui.activity;

import cn.sharesdk.framework.Platform;

import com.zenberex.unbank.ui.share.onekey.ShareContentCustomizeCallback;
import com.zenberex.unbank.util.Logger;

class ArticleShareContentCallback implements ShareContentCustomizeCallback {
    final ArticleActivity activity;

    ArticleShareContentCallback(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        Logger.debug("ArticleActivity", "设置用于分享过程中，根据不同平台自定义分享内容的回调 --------ShareContentCustomizeCallback-----");
    }
}
