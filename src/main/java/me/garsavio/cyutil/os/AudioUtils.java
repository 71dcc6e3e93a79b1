package me.garsavio.cyutil.os;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

/**
 * Audio focus and speaker routing for playing voice messages.
 */
public final class AudioUtils {

    /**
     * Asks for transient focus on the music stream; true when granted.
     */
    public static boolean requestAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Transient: other players are told the loss is temporary and may resume once focus is
        // abandoned.
        return am != null && am.requestAudioFocus(listener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Pass the same listener given to requestAudioFocus; focus is released by listener.
     */
    public static void abandonAudioFocus(Context context, AudioManager.OnAudioFocusChangeListener listener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.abandonAudioFocus(listener);
        }
    }

    /**
     * Speaker on: normal mode, the volume keys control music. Speaker off (phone at the ear):
     * in-call mode through the earpiece, the volume keys control the call volume.
     */
    public static void setUseSpeakerphone(Activity activity, boolean useSpeaker) {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return;
        }
        if (useSpeaker) {
            am.setMode(AudioManager.MODE_NORMAL);
            am.setSpeakerphoneOn(true);
            // setVolumeControlStream affects the volume keys only while this activity is in front.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        } else {
            am.setSpeakerphoneOn(false);
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            activity.setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        }
    }
}
