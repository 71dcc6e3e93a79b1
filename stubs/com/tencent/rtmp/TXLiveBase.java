/*
 * Stand-in for the live-stream player SDK's TXLiveBase (not served by any registry): only keeps the
 * log level the app sets.
 */
package com.tencent.rtmp;

public class TXLiveBase {

    private static int sLogLevel;

    public static void setLogLevel(int level) {
        // The level is only stored here; the SDK applies it to its own log output.
        sLogLevel = level;
    }
}
