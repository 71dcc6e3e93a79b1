/*
 * Media player completion listener that has the fragment close its audio once playback reaches the
 * end.
 */
package me.garsavio.assistant.frag;

import android.media.MediaPlayer;

final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    final AssistantHomeFragment fragment;

    AudioCompletionListener(AssistantHomeFragment assistantHomeFragment) {
        fragment = assistantHomeFragment;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        fragment.closeAudio();
    }
}
