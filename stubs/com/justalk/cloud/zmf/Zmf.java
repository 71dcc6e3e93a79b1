/*
 * Stand-in for the video call SDK's media engine version (com.justalk.cloud.zmf).
 */
package com.justalk.cloud.zmf;

public final class Zmf {
    private Zmf() {
    }

    public static String getVersion() {
        return "stand-in";
    }
}
