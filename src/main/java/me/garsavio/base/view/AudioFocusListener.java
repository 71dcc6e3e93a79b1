/*
 * Stops the shared audio player only on a lasting loss of audio focus; transient losses and gains
 * are ignored. The button's mIsExecuteOtherCallback flag is passed through to stopPlayer.
 */
package me.garsavio.base.view;

import android.media.AudioManager;

import me.garsavio.base.utils.AudioPlayerHelper;

final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    final QAAudioButton audioButton;

    AudioFocusListener(QAAudioButton audioButton) {
        this.audioButton = audioButton;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (AudioManager.AUDIOFOCUS_LOSS == focusChange) {
            AudioPlayerHelper.getInstance().stopPlayer(audioButton.mContext, audioButton.mIsExecuteOtherCallback);
        }
    }

}
