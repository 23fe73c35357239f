package com.iflytek.cloud;

/**
 * Plain stand-in for iFlytek MSC's SynthesizerListener, the older form without onEvent (the speech
 * service is not rebuilt): the progress of one startSpeaking call. onCompleted gets null on success.
 */
public interface SynthesizerListener {
    void onSpeakBegin();

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onCompleted(SpeechError error);
}
