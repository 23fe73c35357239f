package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Plain stand-in for ShareSDK's ShareSDK entry class (the share and sign-in service is not rebuilt):
 * holds one instance of each stand-in platform from initSDK (or first use) until stopSDK.
 */
public class ShareSDK {
    private static Platform[] platforms;

    public static void initSDK(Context context) {
        if (platforms == null) {
            Context app = context.getApplicationContext();
            // The list is fixed to these three here, whereas ShareSDK builds it from the platforms
            // configured for the app.
            platforms = new Platform[] {new Wechat(app), new WechatMoments(app), new TencentWeibo(app)};
        }
    }

    public static void stopSDK(Context context) {
        platforms = null;
    }

    public static Platform[] getPlatformList(Context context) {
        initSDK(context);
        return platforms.clone();
    }
}
