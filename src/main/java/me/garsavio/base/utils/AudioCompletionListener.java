/*
 * When a MediaPlayer finishes, runs AudioPlayerHelper's pending finish callback;
 * tryRunFinishCallback clears it, so it runs only once.
 */
package me.garsavio.base.utils;

import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayerHelper audioHelper;

    AudioCompletionListener(AudioPlayerHelper audioPlayerHelper) {
        audioHelper = audioPlayerHelper;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        audioHelper.tryRunFinishCallback();
    }
}
