/*
 * Receives ShareSDK share results for the article activity, and each callback stores the platform
 * name on it. onComplete and onError also map that name to a channel display name and a numeric
 * share-type string, then log the share through requestDocAction with "true" or "false". Results
 * reach the activity's shareHandler as message codes: 1 after a success, 0 carrying the parsed
 * error_code, or 2 when the error text cannot be parsed. Completions from the email platform are
 * skipped entirely.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.util.HashMap;

/**
 * 组件背景：分享功能
 */
class ArticleShareActionListener implements PlatformActionListener {
    final ArticleActivity activity;

    ArticleShareActionListener(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform plat, int action) {
        // A cancel only records the platform name; it sends no share log and no handler message.
        activity.platformName = plat.getName();
        Logger.debug("ArticleActivity", "cancel>>回调中  平台名称" + activity.platformName);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
        Logger.debug("ArticleActivity", "platform:" + platform + ">>>>>>>>>>>>>>>>>>" + action + "      " + map.toString());
        // Email is detected by the platform's toString prefix, not by getName; an email completion
        // sets no name, logs no share and sends no message.
        if (!platform.toString().startsWith("cn.sharesdk.system.email.Email")) {

            activity.platformName = platform.getName();
            Logger.debug("ArticleActivity", "complete>>回调中  平台名称" + activity.platformName);

            // 添加分享日志接口
            String shareType = null;
            // Names must match exactly. An unlisted platform leaves shareType null and keeps the
            // previous shareChannelName; for example, "Wechat" yields shareType "22" and
            // "WechatMoments" yields "23".
            if (activity.platformName.equals("KaiXin")) {
                activity.shareChannelName = "开心网";
                shareType = "8";
            } else if (activity.platformName.equals("NetEaseMicroBlog")) {
                activity.shareChannelName = "网易微博";
                shareType = "4";
            } else if (activity.platformName.equals("SinaWeibo")) {
                activity.shareChannelName = "新浪微博";
                shareType = "1";
            } else if (activity.platformName.equals("SouhuMicroBlog")) {
                activity.shareChannelName = "搜狐微博";
                shareType = "3";
            } else if (activity.platformName.equals("TencentWeibo")) {
                activity.shareChannelName = "腾讯微博";
                shareType = "2";
            } else if (activity.platformName.equals("WechatMoments")) {
                activity.shareChannelName = "微信朋友圈";
                shareType = "23";
            } else if (activity.platformName.equals("Wechat")) {
                activity.shareChannelName = "微信";
                shareType = "22";
            }

            // The share is logged only after the find-doc response has filled in docBrief.
            if (activity.docBrief != null) {
                activity.requestDocAction(activity.docBrief, shareType, "true");
            }

            // Message 1 is sent even when the platform was unlisted and shareType stayed null.
            activity.shareHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        String shareType = null;

        activity.platformName = platform.getName();
        Logger.debug("ArticleActivity", "error>>回调中  平台名称" + activity.platformName);

        // This table repeats the one in onComplete, and both must change together to keep the
        // channel names and codes consistent.
        if (activity.platformName.equals("KaiXin")) {
            activity.shareChannelName = "开心网";
            shareType = "8";
        } else if (activity.platformName.equals("NetEaseMicroBlog")) {
            activity.shareChannelName = "网易微博";
            shareType = "4";
        } else if (activity.platformName.equals("SinaWeibo")) {
            activity.shareChannelName = "新浪微博";
            shareType = "1";
        } else if (activity.platformName.equals("SouhuMicroBlog")) {
            activity.shareChannelName = "搜狐微博";
            shareType = "3";
        } else if (activity.platformName.equals("TencentWeibo")) {
            activity.shareChannelName = "腾讯微博";
            shareType = "2";
        } else if (activity.platformName.equals("WechatMoments")) {
            activity.shareChannelName = "微信朋友圈";
            shareType = "23";
        } else if (activity.platformName.equals("Wechat")) {
            activity.shareChannelName = "微信";
            shareType = "22";
        }
        // 添加分享日志接口
        activity.requestDocAction(activity.docBrief, shareType, "false");

        // The error detail is expected as JSON in the throwable's message; with an empty message,
        // no handler message is sent.
        if (StringUtil.isNotEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
            try {
                // Example: a message of {"error_code":123} sends what=0 with obj 123. A missing
                // error_code key gives 0 through getIntValue, and text that is not JSON throws,
                // which lands in the catch that sends message 2.
                JSONObject obj = JSONObject.parseObject(throwable.getMessage());
                int errorCode = obj.getIntValue("error_code");

                // Message.obtain takes a message from the shared pool, and errorCode is autoboxed
                // to an Integer when stored in obj.
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = errorCode;
                activity.shareHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                activity.shareHandler.sendEmptyMessage(2);
            }
        }
    }
}
