/*
 * Copies the bytes behind a location string into the caller's stream and returns an expiry time in
 * milliseconds, or -1 on cancellation or failure. The source is chosen by prefix: "/" opens a
 * local file, "assets/" opens an asset through the base class's Context, and anything else opens a
 * URL connection with the base class's timeouts. The callback is checked before opening, after
 * opening and after each chunk, and it receives (total, copied) progress.
 */
package com.lidroid.xutils.bitmap.b;

import com.lidroid.xutils.a.d;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class a extends b {
    @Override
    public long a(String url, OutputStream outputStream, com.lidroid.xutils.b<?> callback) {
        // Returns -1 before any I/O when there is no callback, when its d() is true, or when its
        // a() is null.
        if (callback == null || callback.d() || callback.a() == null) return -1;
        d.b();
        long expiryTime = -1;
        BufferedInputStream bis = null;
        try {
            long contentTotal = -1;
            // local file path, bundled asset or remote URL
            if (url.startsWith("/")) {
                FileInputStream fileInputStream = new FileInputStream(url);
                contentTotal = fileInputStream.available();
                bis = new BufferedInputStream(fileInputStream);
                expiryTime = System.currentTimeMillis() + b();
            } else if (url.startsWith("assets/")) {
                // substring(7) strips the 7-character "assets/" prefix, so "assets/img/x.png"
                // opens "img/x.png". A Context must have been set, or the exception is caught and
                // -1 is returned.
                InputStream inputStream = a().getAssets().open(url.substring(7, url.length()));
                contentTotal = inputStream.available();
                bis = new BufferedInputStream(inputStream);
                expiryTime = Long.MAX_VALUE;
            } else {
                URLConnection urlConn = new URL(url).openConnection();
                urlConn.setConnectTimeout(c());
                urlConn.setReadTimeout(d());
                bis = new BufferedInputStream(urlConn.getInputStream());
                expiryTime = urlConn.getExpiration();
                // A missing expiration (0) or any past time is earlier than now, so it is replaced
                // with now plus b().
                if (expiryTime < System.currentTimeMillis()) {
                    expiryTime = System.currentTimeMillis() + b();
                }
                // getContentLength gives -1 when the length is unknown, and that -1 is passed on
                // as the total in progress calls.
                contentTotal = urlConn.getContentLength();
            }

            if (callback.d() || callback.a() == null) return -1;

            byte[] buffer = new byte[4096];
            int len = 0;
            BufferedOutputStream bos = new BufferedOutputStream(outputStream);
            long currCount = 0l;
            while ((len = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
                currCount += len;
                if (callback.d() || callback.a() == null) return -1;
                callback.a(contentTotal, currCount);
            }
            bos.flush();
        } catch (Throwable e) {
            // Any Throwable, including an Error, is logged and turns the result into -1.
            expiryTime = -1;
            com.lidroid.xutils.a.b.a(e.getMessage(), e);
        } finally {
            com.lidroid.xutils.a.a.a(bis);
        }
        return expiryTime;
    }
}
