/*
 * Media player error listener that takes no action of its own.
 */
package me.garsavio.assistant.frag;

import android.media.MediaPlayer;

final class AudioErrorListener implements MediaPlayer.OnErrorListener {
    final AssistantHomeFragment fragment;

    AudioErrorListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false tells MediaPlayer the error was not handled, so it goes on to call the
        // completion listener.
        return false;
    }
}
