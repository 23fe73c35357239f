package com.lidroid.xutils;

/**
 * Working replacement for xUtils' bitmap load task, under the short name that the first commit's downloader
 * (com/lidroid/xutils/bitmap/b/a.java) calls: the task that a download reports to.
 */
public interface b<T> {

    /** Whether the task was cancelled. */
    boolean d();

    /** The view the bitmap is loaded for, or null once it is gone. */
    T a();

    /** Download progress in bytes; total is -1 when the length is unknown. */
    void a(long total, long current);
}
