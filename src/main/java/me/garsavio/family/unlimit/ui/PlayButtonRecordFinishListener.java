/*
 * Runs when the audio player finishes: it stops the button's animation and, if the button holds an
 * audio focus listener, gives that focus back.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.cyutil.os.AudioUtils;

final class PlayButtonRecordFinishListener implements AudioPlayerHelper.FinishCallback {
    final PlayButton button;

    PlayButtonRecordFinishListener(PlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public final void onFinish() {
        this.button.stopRecordAnimation();
        // Buttons that never set a focus listener skip giving up focus.
        if (this.button.mAudioFocusChangeListener != null) {
            AudioUtils.abandonAudioFocus(this.button.getContext(), this.button.mAudioFocusChangeListener);
        }
    }
}
