/*
 * Relays the outcome of a delete request back to callers. On success or failure it first notifies
 * the ProblemDeleter's stored callback, then the callback passed to deleteProblem, with a null
 * exception on success and the request's exception on failure.
 */
package me.garsavio.problem.delete;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;

final class DeleteProblemListener extends SimpleRequestListener {
    final ProblemDeleter.DeleteProblemCallback callback;
    final ProblemDeleter owner;

    DeleteProblemListener(ProblemDeleter problemDeleter, ProblemDeleter.DeleteProblemCallback callback) {
        this.owner = problemDeleter;
        this.callback = callback;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // The stored callback is read when the request completes rather than when it is sent, so
        // setting or clearing it in between still takes effect; if the same object is in both
        // slots, it is notified twice.
        if (this.owner.getDeleteProblemCallback() != null) {
            this.owner.getDeleteProblemCallback().onDeleteProblemReturn(this.owner, null);
        }
        if (this.callback != null) {
            this.callback.onDeleteProblemReturn(this.owner, null);
        }
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        if (this.owner.getDeleteProblemCallback() != null) {
            this.owner.getDeleteProblemCallback().onDeleteProblemReturn(this.owner, result.getException());
        }
        if (this.callback != null) {
            this.callback.onDeleteProblemReturn(this.owner, result.getException());
        }
    }
}
