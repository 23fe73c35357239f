package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Plain stand-in for ShareSDK's PlatformDb (the share and sign-in service is not rebuilt): the account
 * data of a platform, such as "nickname".
 */
public class PlatformDb {
    private final HashMap<String, String> values = new HashMap<String, String>();

    public String get(String key) {
        return values.get(key);
    }

    public void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }
}
