/*
 * Adjusts share content per target platform just before ShareSDK sends it. For TencentWeibo,
 * Wechat and WechatMoments, the same fixed promotional text, ending in the download link, replaces
 * params.text, and the same link is set as the helper's share URL. Every other platform passes
 * through with its parameters unchanged.
 */
package com.zenberex.unbank.ui.activity;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.zenberex.unbank.ui.share.onekey.OnekeyShareHelper;
import com.zenberex.unbank.ui.share.onekey.ShareContentCustomizeCallback;
import com.zenberex.unbank.util.Logger;

class ShareParamsCustomizer implements ShareContentCustomizeCallback {
    private final OnekeyShareHelper customizer;
    private final SettingActivity activity;

    ShareParamsCustomizer(SettingActivity activity, OnekeyShareHelper customizer) {
        this.activity = activity;
        this.customizer = customizer;
    }

    @Override
    public void onShare(Platform platform, Platform.ShareParams params) {
        Logger.debug("SettingActivity", "ShareContentCustomizeCallback>>>"
                + platform.getName());
        // Platforms are told apart by comparing getName() with each SDK class's NAME constant, so
        // only these three exact names are customized.
        if (TencentWeibo.NAME.equals(platform.getName())) {
            Logger.debug("SettingActivity",
                    "执行到了-----------TencentWeibo");
            params.text = "我正在用示例客户端，业内资讯动态尽在掌握，您必看新闻。推荐您也下载，示例手机必备！http://www.news.example/loginm.action?type=1";
            // Each branch sets both the text and the helper's share URL. A new platform branch
            // needs both calls, since changing only the text leaves the URL as it was before.
            customizer.setShareUrl("http://www.news.example/loginm.action?type=1");
        } else if (Wechat.NAME.equals(platform.getName())) {
            Logger.debug("SettingActivity",
                    "执行到了-----------Wechat");
            params.text = "我正在用示例客户端，业内资讯动态尽在掌握，您必看新闻。推荐您也下载，示例手机必备！http://www.news.example/loginm.action?type=1";
            customizer.setShareUrl("http://www.news.example/loginm.action?type=1");
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            Logger.debug("SettingActivity",
                    "执行到了-----------WechatMoments");
            params.text = "我正在用示例客户端，业内资讯动态尽在掌握，您必看新闻。推荐您也下载，示例手机必备！http://www.news.example/loginm.action?type=1";
            customizer.setShareUrl("http://www.news.example/loginm.action?type=1");
        }
    }
}
