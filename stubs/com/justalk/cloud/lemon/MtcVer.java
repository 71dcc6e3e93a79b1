/*
 * Stand-in for the video call SDK's version query (com.justalk.cloud.lemon).
 */
package com.justalk.cloud.lemon;

public final class MtcVer {
    private MtcVer() {
    }

    public static String Mtc_GetAvatarVersion() {
        return "stand-in";
    }

    public static String Mtc_GetLemonVersion() {
        return "stand-in";
    }
}
