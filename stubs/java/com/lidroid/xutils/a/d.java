package com.lidroid.xutils.a;

/**
 * Working replacement for xUtils' connection helper, under the short name that the first commit's downloader
 * calls before it opens a URL. The stand-in leaves the platform's connection settings as they are.
 */
public class d {

    public static void b() {
    }
}
