/*
 * Stand-in for the video call SDK's audio engine (com.justalk.cloud.zmf): it only keeps whether
 * input and output are started; no sound is recorded or played.
 */
package com.justalk.cloud.zmf;

import android.content.Context;

public final class ZmfAudio {
    private static boolean sInitialized;
    private static boolean sInputStarted;
    private static boolean sOutputStarted;

    private ZmfAudio() {
    }

    public static int initialize(Context context) {
        sInitialized = true;
        return 0;
    }

    public static void terminate() {
        sInputStarted = false;
        sOutputStarted = false;
        sInitialized = false;
    }

    public static int inputStart(String inputId, int sampleRateHz, int channels) {
        if (!sInitialized) {
            return 1;
        }
        sInputStarted = true;
        return 0;
    }

    public static int outputStart(String outputId, int sampleRateHz, int channels) {
        if (!sInitialized) {
            return 1;
        }
        sOutputStarted = true;
        return 0;
    }

    public static void inputStopAll() {
        sInputStarted = false;
    }

    public static void outputStopAll() {
        sOutputStarted = false;
    }
}
