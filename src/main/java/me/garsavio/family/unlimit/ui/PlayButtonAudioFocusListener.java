/*
 * Audio focus listener tied to a play button: a permanent focus loss stops the shared audio player
 * using the button's context.
 */
package me.garsavio.family.unlimit.ui;

import android.media.AudioManager;

import me.garsavio.base.utils.AudioPlayerHelper;

final class PlayButtonAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    final PlayButton button;

    PlayButtonAudioFocusListener(PlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        new StringBuilder().append(this).append("onAudioFocusChange focusChange: ").append(focusChange);
        // Transient losses leave playback running.
        if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
            AudioPlayerHelper.getInstance().stopPlayer(this.button.ctx, false);
        }
    }
}
