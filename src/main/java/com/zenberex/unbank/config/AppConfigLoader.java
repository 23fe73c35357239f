/*
 * Loads the app's settings from the bundled asset AppConfig.json into an AppConfig. load opens the
 * asset and hands the stream to parse, which reads all its bytes, parses them as JSON and fills
 * the fields. Any failure, from a missing asset to a missing key, is printed, and load then
 * returns null, so callers must check the result.
 */
package com.zenberex.unbank.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.zenberex.unbank.application.SoftApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用配置文件解析加载器
 */
public final class AppConfigLoader {

    public static AppConfig load(Context context) {
        AssetManager assets = context.getAssets();
        AppConfig result = null;
        try {
            result = AppConfigLoader.parse(assets.open("AppConfig.json"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 把配置文件的字节输入流解析成配置对象
     */
    private static AppConfig parse(InputStream input)
            throws IOException, JSONException {
        AppConfig appConfig = new AppConfig();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int nextByte = 0;
        while ((nextByte = input.read()) != -1) {
            bytes.write(nextByte);
        }
        // Decodes the bytes with the platform default charset.
        String json = bytes.toString();

        JSONObject rootObject = new JSONObject(json);

        // org.json's getString throws JSONException when server_address or os is absent, which
        // makes load return null.
        appConfig.serverAddress = rootObject.getString("server_address");
        appConfig.host = appConfig.baseUrl = appConfig.serverUrl = appConfig.serverAddress;
        appConfig.os = rootObject.getString("os");
        // Read from the static SoftApplication instance, so that instance must exist before load
        // runs.
        appConfig.appVersionName = SoftApplication.softApplication.getAppVersionName();

        bytes.close();
        input.close();
        return appConfig;
    }

}
