package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for iFlytek MSC's SpeechSynthesizer (the speech service is not rebuilt): it makes no
 * sound, but each startSpeaking runs through the listener's states on the main looper, like
 * playback would: onSpeakBegin, then ten progress steps STEP_MS apart, then onCompleted(null).
 * Pause holds the steps and resume goes on; empty text completes with a SpeechError.
 */
public class SpeechSynthesizer {
    /** Time between two progress steps of an utterance. */
    public static final long STEP_MS = 100;
    private static final int STEPS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> parameters = new HashMap<String, String>();
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };
    private SynthesizerListener listener;
    private int textLength;
    /** Steps done of the current utterance, or -1 when none is under way. */
    private int step = -1;
    private boolean paused;

    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (initListener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Always reports success (0) here, whereas MSC passes an error code when the
                    // engine fails to initialize.
                    initListener.onInit(0);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        // Values are stored but nothing here reads them, so voice, speed, pitch and volume change
        // nothing, whereas MSC applies them to the synthesized audio.
        parameters.put(key, value);
        return true;
    }

    public void startSpeaking(String text, final SynthesizerListener synthesizerListener) {
        stopSpeaking();
        listener = synthesizerListener;
        if (text == null || text.trim().length() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synthesizerListener.onCompleted(new SpeechError(1, "no text to speak"));
                }
            });
            return;
        }
        // Only the length is kept, so positions are even tenths of the text, for example 25
        // characters at step 3 give 30% and position 7, whereas MSC reports positions from the
        // actual synthesis and playback.
        textLength = text.length();
        step = 0;
        handler.post(tick);
    }

    private void advance() {
        if (step == 0) {
            listener.onSpeakBegin();
        } else {
            int percent = step * 100 / STEPS;
            int position = textLength * step / STEPS;
            listener.onBufferProgress(percent, 0, position, null);
            listener.onSpeakProgress(percent, 0, position);
        }
        if (step == STEPS) {
            step = -1;
            listener.onCompleted(null);
            return;
        }
        step++;
        handler.postDelayed(tick, STEP_MS);
    }

    public void pauseSpeaking() {
        if (step < 0 || paused) return;
        paused = true;
        handler.removeCallbacks(tick);
        listener.onSpeakPaused();
    }

    public void resumeSpeaking() {
        if (step < 0 || !paused) return;
        paused = false;
        listener.onSpeakResumed();
        handler.postDelayed(tick, STEP_MS);
    }

    public void stopSpeaking() {
        handler.removeCallbacks(tick);
        step = -1;
        paused = false;
    }

    /** True from startSpeaking until the utterance completes or is stopped, paused or not. */
    public boolean isSpeaking() {
        return step >= 0;
    }
}
