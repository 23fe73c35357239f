package com.lidroid.xutils.a;

import android.util.Log;

/**
 * Working replacement for xUtils' log helper, under the short name that the first commit's downloader calls:
 * logs an error with its cause.
 */
public class b {

    public static void a(String message, Throwable throwable) {
        Log.e("xUtils", String.valueOf(message), throwable);
    }
}
