/*
 * Holds settings shared by downloaders: a Context, connect and read timeouts, and a default expiry
 * duration. Each is set through an overload of a or b and read back by a(), c(), d() or b().
 */
package com.lidroid.xutils.bitmap.b;

import android.content.Context;

import java.io.OutputStream;

public abstract class b {
    private Context a_3;
    private int c;
    private int d_3;
    private long b_3;

    public abstract long a(String url, OutputStream outputStream, com.lidroid.xutils.b<?> callback);

    public Context a() {
        return a_3;
    }

    /**
     * a(int) and a(long) differ only in parameter type, so an int argument sets the connect
     * timeout and a long argument sets the expiry.
     */
    public void a(int connectTimeout) {
        this.c = connectTimeout;
    }

    public void a(long expiry) {
        this.b_3 = expiry;
    }

    public void a(Context context) {
        this.a_3 = context;
    }

    public long b() {
        return b_3;
    }

    public void b(int readTimeout) {
        this.d_3 = readTimeout;
    }

    public int c() {
        return c;
    }

    public int d() {
        return d_3;
    }
}
