/*
 * Once asynchronous preparation in AudioPlayerHelper.playAudio is done, starts the helper's
 * current player. If showPlayInfo was requested, it then runs onPlayAudio for the route toast, the
 * sensor and the headset receiver.
 */
package me.garsavio.base.utils;

import android.content.Context;
import android.media.MediaPlayer;

final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    final AudioPlayerHelper audioHelper;
    final Context context;
    final boolean showPlayInfo;

    AudioPreparedListener(AudioPlayerHelper audioPlayerHelper, boolean showPlayInfo, Context context) {
        this.audioHelper = audioPlayerHelper;
        this.showPlayInfo = showPlayInfo;
        this.context = context;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        audioHelper.mediaPlayer.start();
        if (showPlayInfo) {
            audioHelper.onPlayAudio(context);
        }
    }
}
