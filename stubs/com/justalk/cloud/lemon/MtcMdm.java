/*
 * Stand-in for the video call SDK's media settings (com.justalk.cloud.lemon): the audio mode for
 * calls and a fixed 640x480 capture at 15 frames a second.
 */
package com.justalk.cloud.lemon;

import android.media.AudioManager;

public final class MtcMdm {
    private MtcMdm() {
    }

    public static int Mtc_MdmGetAndroidAudioMode() {
        return AudioManager.MODE_IN_COMMUNICATION;
    }

    public static int Mtc_MdmGetCaptureParms(MtcNumber width, MtcNumber height, MtcNumber frameRate) {
        width.setValue(640);
        height.setValue(480);
        frameRate.setValue(15);
        return 0;
    }
}
