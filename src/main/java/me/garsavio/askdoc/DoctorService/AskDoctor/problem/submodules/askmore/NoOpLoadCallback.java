/*
 * Implements NetworkOperation.OperationListener with empty success and failure handlers, so the
 * operation's outcome changes nothing on the dialog.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore;

import me.garsavio.model.network.NetworkOperation;

final class NoOpLoadCallback implements NetworkOperation.OperationListener {
    final AskMoreDialog dialog;

    NoOpLoadCallback(AskMoreDialog askMoreDialog) {
        this.dialog = askMoreDialog;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation o, NetworkOperation.OperationResult result) {
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation o, Exception e) {
    }
}
