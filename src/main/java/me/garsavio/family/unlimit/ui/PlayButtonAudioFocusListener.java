package me.garsavio.family.unlimit.ui;

import android.media.AudioManager;

import me.garsavio.base.utils.AudioPlayerHelper;

/**
 * Stops voice playback when audio focus is lost for good.
 */
final class PlayButtonAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final PlayButton button;

    PlayButtonAudioFocusListener(PlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public final void onAudioFocusChange(int i) {
        new StringBuilder().append(this).append("onAudioFocusChange focusChange: ").append(i);
        // -1 is AUDIOFOCUS_LOSS. Transient losses (-2, -3) leave playback running.
        if (-1 == i) {
            AudioPlayerHelper.getInstance().stopPlayer(this.button.ctx, false);
        }
    }
}
