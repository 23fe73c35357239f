/*
 * Receives ShareSDK outcomes for the settings screen and turns them into messages for the
 * activity's shareResultHandler. A completed share records the platform name and a display label
 * on the activity and posts what 1, unless it went through the system email platform. An error
 * whose message parses as JSON posts what 0 carrying its error_code, and one that fails to parse
 * posts what 2. Cancels post nothing, and so do errors whose message StringUtil.isNotEmpty
 * rejects.
 */
package com.zenberex.unbank.ui.activity;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.fastjson.JSONObject;
import com.zenberex.unbank.util.Logger;
import com.zenberex.unbank.util.StringUtil;

import java.util.HashMap;

class ShareActionListener implements PlatformActionListener {
    private final SettingActivity activity;

    ShareActionListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> result) {
        Logger.debug("SettingActivity", "platform:"
                + platform + ">>>>>>>>>>>>>>>>>>" + action + "      "
                + result.toString());
        // The match is on the prefix of the platform object's toString text, so email completions
        // produce no message and no success toast.
        if (!platform.toString().startsWith("cn.sharesdk.system.email.Email")) {
            activity.platformName = platform.getName();
            Logger.debug("SettingActivity", "回调中  平台名称"
                    + activity.platformName);
            // Names missing from this list keep the platformLabel of an earlier share, and the
            // success toast shows that old label.
            if (activity.platformName.equals("KaiXin")) {
                activity.platformLabel = "开心网";
            } else if (activity.platformName.equals("NetEaseMicroBlog")) {
                activity.platformLabel = "网易微博";
            } else if (activity.platformName.equals("SinaWeibo")) {
                activity.platformLabel = "新浪微博";
            } else if (activity.platformName.equals("SouhuMicroBlog")) {
                activity.platformLabel = "搜狐微博";
            } else if (activity.platformName.equals("TencentWeibo")) {
                activity.platformLabel = "腾讯微博";
            } else if (activity.platformName.equals("WechatMoments")) {
                activity.platformLabel = "微信朋友圈";
            } else if (activity.platformName.equals("Wechat")) {
                activity.platformLabel = "微信";
            }
            activity.shareResultHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (StringUtil.isNotEmpty(throwable.getMessage())) {
            throwable.printStackTrace();
            try {
                JSONObject jsonObject = JSONObject.parseObject(throwable
                        .getMessage());
                // fastjson's getIntValue yields 0 when error_code is absent, and
                // ShareResultHandler shows its generic failure toast for that value.
                int errorCode = jsonObject.getIntValue("error_code");
                Message msg = Message.obtain();
                msg.what = 0;
                // The int is boxed to an Integer here, and ShareResultHandler casts msg.obj back
                // to that type.
                msg.obj = errorCode;
                activity.shareResultHandler.sendMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception from parsing or reading the JSON falls back to what 2, a failure
                // without a code.
                activity.shareResultHandler.sendEmptyMessage(2);
            }
        }
    }
}
