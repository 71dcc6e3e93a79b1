/*
 * Stand-in for the video call SDK's constants (com.justalk.cloud.lemon): the invalid id that marks
 * "no call".
 */
package com.justalk.cloud.lemon;

public final class MtcConstants {
    public static final int INVALIDID = -1;

    private MtcConstants() {
    }
}
