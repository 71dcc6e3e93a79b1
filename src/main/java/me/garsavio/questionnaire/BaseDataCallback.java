/*
 * Reports a BaseDataRequest's outcome to its BmiBmrDataModel as status 3 on success or 5 on
 * failure, dropping the result and the exception.
 */
package me.garsavio.questionnaire;

import me.garsavio.model.network.NetworkOperation;

final class BaseDataCallback implements NetworkOperation.OperationListener {
    final BmiBmrDataModel loader;

    BaseDataCallback(BmiBmrDataModel loader) {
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
