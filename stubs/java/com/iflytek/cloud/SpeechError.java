package com.iflytek.cloud;

/**
 * Plain stand-in for iFlytek MSC's SpeechError (the speech service is not rebuilt): a failed synthesis.
 */
public class SpeechError extends Exception {
    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (" + errorCode + ")" : getMessage();
    }
}
