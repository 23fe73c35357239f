package com.lidroid.xutils.a;

import java.io.Closeable;
import java.io.IOException;

/**
 * Working replacement for xUtils' IO helper, under the short name that the first commit's downloader calls:
 * closes a stream and ignores a failure to close it.
 */
public class a {

    public static void a(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
