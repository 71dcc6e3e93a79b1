/*
 * Maps the outcome of a MenstruationRequest onto its MenstrualDataUploader: status 3 on success
 * and 5 on failure, discarding both the result and the exception.
 */
package me.garsavio.questionnaire;

import me.garsavio.model.network.NetworkOperation;

final class MenstruationCallback implements NetworkOperation.OperationListener {
    final MenstrualDataUploader loader;

    MenstruationCallback(MenstrualDataUploader loader) {
        this.loader = loader;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation setStatus, NetworkOperation.OperationResult operationResult) {
        this.loader.setStatus(3);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation setStatus, Exception exception) {
        this.loader.setStatus(5);
    }
}
