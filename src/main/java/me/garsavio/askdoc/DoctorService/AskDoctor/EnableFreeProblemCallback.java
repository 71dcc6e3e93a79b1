/*
 * Relays the outcome of the request that enables a free problem back to WatchAdActivity. Failure
 * calls enableFreeProblemFailed and success calls enableFreeProblemSuccess. Neither the operation
 * nor its result is passed on.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.network.NetworkOperation;

final class EnableFreeProblemCallback implements NetworkOperation.OperationListener{
    EnableFreeProblemCallback(final WatchAdActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        this.activity.enableFreeProblemFailed();
    }

    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.activity.enableFreeProblemSuccess();
    }

    final WatchAdActivity activity;
}
