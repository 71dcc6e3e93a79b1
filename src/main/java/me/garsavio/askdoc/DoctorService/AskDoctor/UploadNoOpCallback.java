/*
 * Network listener for the upload service that ignores both outcomes. Success and failure are
 * received and dropped, so the result never reaches the service.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.network.NetworkOperation;

final class UploadNoOpCallback implements NetworkOperation.OperationListener {
    UploadNoOpCallback(final UploadImageForStartAskService service) {
        this.service = service;
    }

    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
    }

    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
    }

    final UploadImageForStartAskService service;
}
