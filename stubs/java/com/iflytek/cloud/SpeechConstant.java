package com.iflytek.cloud;

/**
 * Plain stand-in for iFlytek MSC's SpeechConstant (the speech service is not rebuilt): the parameter
 * names and values the app sets, the same strings PagerListViewAdapter passes literally.
 */
public class SpeechConstant {
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String VOICE_NAME = "voice_name";
    public static final String SPEED = "speed";
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String STREAM_TYPE = "stream_type";
}
