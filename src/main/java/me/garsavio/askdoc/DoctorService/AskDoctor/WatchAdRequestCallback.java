/*
 * Passes the outcome of the watch-ad request to WatchAdActivity.onRequestReturn. Success sends the
 * result data cast to WatchAdData and failure sends null, so the activity has one entry point for
 * both.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.network.NetworkOperation;

final class WatchAdRequestCallback implements NetworkOperation.OperationListener {
    WatchAdRequestCallback(final WatchAdActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.onRequestReturn(null);
    }

    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.activity.onRequestReturn((WatchAdData)result.getData());
    }

    final WatchAdActivity activity;
}
