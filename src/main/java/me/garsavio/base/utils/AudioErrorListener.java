/*
 * On any playback error, resets AudioPlayerHelper's current player and returns false, so
 * MediaPlayer also calls the completion listener.
 */
package me.garsavio.base.utils;

import android.media.MediaPlayer;

final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final AudioPlayerHelper audioHelper;

    AudioErrorListener(AudioPlayerHelper audioPlayerHelper) {
        this.audioHelper = audioPlayerHelper;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        audioHelper.mediaPlayer.reset();
        return false;
    }
}
