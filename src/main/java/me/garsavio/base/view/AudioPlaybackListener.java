/*
 * Runs when the shared player reports that playback has finished. It stops the button's animation
 * and, only if the button registered a focus listener, abandons audio focus with that same
 * listener.
 */
package me.garsavio.base.view;

import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.cyutil.os.AudioUtils;

final class AudioPlaybackListener implements AudioPlayerHelper.FinishCallback {

    final QAAudioButton audioButton;

    AudioPlaybackListener(QAAudioButton audioButton) {
        this.audioButton = audioButton;
    }

    @Override
    public final void onFinish() {
        audioButton.stopRecordAnimation();
        if (audioButton.mAudioFocusChangeListener != null) {
            AudioUtils.abandonAudioFocus(audioButton.getContext(), audioButton.mAudioFocusChangeListener);
        }
    }

}
