package com.iflytek.cloud;

/**
 * Plain stand-in for iFlytek MSC's InitListener (the speech service is not rebuilt): told when a
 * synthesizer is ready; code 0 is success.
 */
public interface InitListener {
    void onInit(int code);
}
