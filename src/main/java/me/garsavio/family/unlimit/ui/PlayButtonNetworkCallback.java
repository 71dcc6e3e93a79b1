/*
 * Completion listener for fetching an audio clip: on success the button starts playback, and on
 * failure a download-failed toast appears.
 */
package me.garsavio.family.unlimit.ui;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class PlayButtonNetworkCallback implements NetworkOperation.OperationListener {
    final PlayButton button;

    PlayButtonNetworkCallback(PlayButton playButton) {
        this.button = playButton;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        // No playback is attempted after a failure; only the toast is shown.
        ToastHelper.getInstance(this.button.getContext()).showToast(AppResourceIds.StringRes2.download_audio_fail);
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // The result payload is not read; startPlay runs once the operation reports success.
        this.button.startPlay();
    }
}
