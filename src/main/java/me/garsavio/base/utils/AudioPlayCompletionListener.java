/*
 * When playback ends, stops audio through AudioPlayManager, then forwards the event to an optional
 * wrapped listener.
 */
package me.garsavio.base.utils;

import android.media.MediaPlayer;

final class AudioPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    final AudioPlayManager audioPlayManager;
    final MediaPlayer.OnCompletionListener completionListener;

    AudioPlayCompletionListener(AudioPlayManager audioPlayManager,
            MediaPlayer.OnCompletionListener completionListener) {
        this.audioPlayManager = audioPlayManager;
        this.completionListener = completionListener;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        audioPlayManager.stopAudio();
        if (completionListener != null) {
            // The wrapped listener gets null instead of the player, so it must not use its
            // argument.
            completionListener.onCompletion(null);
        }
    }
}
