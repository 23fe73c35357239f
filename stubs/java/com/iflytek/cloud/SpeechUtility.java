package com.iflytek.cloud;

import android.content.Context;

/**
 * Plain stand-in for iFlytek MSC's SpeechUtility (the speech service is not rebuilt): registering the
 * app id does nothing.
 */
public class SpeechUtility {

    public static SpeechUtility createUtility(Context context, String params) {
        // Nothing is set up here, whereas MSC's createUtility initializes the speech SDK with the
        // appid given in params.
        return new SpeechUtility();
    }
}
