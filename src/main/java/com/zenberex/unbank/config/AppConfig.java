/*
 * Carries no logic: every field is public and stays null or 0 until the loaders set it, so code
 * that reads the addresses, device details or API credentials must run after that loading.
 */
package com.zenberex.unbank.config;

/**
 * 应用配置：服务器地址和系统由 AppConfigLoader 从 assets/AppConfig.json 读取，设备信息由 SoftApplication 填写
 */
public class AppConfig {

    public String serverAddress;
    /**
     * 与 serverAddress 相同的服务器地址，分别供网页地址、页面和网络请求使用
     */
    public String host;
    public String baseUrl;
    public String serverUrl;
    public String os;
    public String appVersionName;

    public String imei;
    public String macAddress;
    public String osVersion;
    public int appVersion;

    public String appKey;
    public String sourceId;
    public String ver;
    public String defaultUid;
    public String defaultPassword;
    public String apiUser;
    public String apiPassword;
}
