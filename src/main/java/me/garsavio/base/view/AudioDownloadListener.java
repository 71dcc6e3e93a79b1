/*
 * Handles the end of an audio download for a QAAudioButton. Success or failure, it sets the post's
 * status to 65 and redraws the button. On success it also stores the clip length and starts
 * playback 200 ms later through PlayAudioRunnable. On failure it shows a download-failure toast.
 */
package me.garsavio.base.view;

import android.os.Handler;

import me.garsavio.base.AppResources;
import me.garsavio.base.utils.AudioPlayerHelper;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class AudioDownloadListener implements NetworkOperation.OperationListener {

    final QAAudioButton audioButton;

    AudioDownloadListener(QAAudioButton button) {
        audioButton = button;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        audioButton.mProblemPost.status = 65;
        // The length is measured from mAudioLocalPath, so the downloaded file must already be at
        // that path when this callback runs.
        audioButton.mProblemPost.setAudioSeconds(
                AudioPlayerHelper.getInstance().getAudioSeconds(audioButton.mAudioLocalPath));
        audioButton.refreshAudioView();
        new Handler().postDelayed(new PlayAudioRunnable(this), 200L);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception error) {
        audioButton.mProblemPost.status = 65;
        audioButton.refreshAudioView();

        ToastHelper.getInstance(audioButton.getContext()).showToast(
                AppResources.StringRes.download_audio_fail);
    }
    
}
