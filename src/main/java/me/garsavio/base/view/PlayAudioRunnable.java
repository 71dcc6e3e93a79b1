/*
 * Delayed task posted by AudioDownloadListener after a successful download. It starts playback of
 * the button's mAudioLocalPath, read when the task runs.
 */
package me.garsavio.base.view;

final class PlayAudioRunnable implements Runnable {
    
    final AudioDownloadListener uploadCallback;

    PlayAudioRunnable(AudioDownloadListener callback) {
        uploadCallback = callback;
    }

    @Override
    public final void run() {
        uploadCallback.audioButton.startPlay(uploadCallback.audioButton.mAudioLocalPath);
    }
    
}
