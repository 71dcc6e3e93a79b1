/*
 * On any playback error, stops AudioPlayManager's audio and returns false, so MediaPlayer also
 * calls the completion listener.
 */
package me.garsavio.base.utils;

import android.media.MediaPlayer;

final class AudioPlayErrorListener implements MediaPlayer.OnErrorListener {

    final AudioPlayManager audioPlayManager;

    AudioPlayErrorListener(AudioPlayManager audioPlayManager) {
        this.audioPlayManager = audioPlayManager;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        audioPlayManager.stopAudio();
        return false;
    }
}
