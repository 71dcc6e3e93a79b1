/*
 * Listener that PushLogManager.postUrl attaches to each GET operation it sends, keeping a
 * reference to the manager that created it; neither callback uses the operation, result or
 * exception it receives.
 */
package me.garsavio.push;

import me.garsavio.model.network.NetworkOperation;

final class PushLogCallback implements NetworkOperation.OperationListener {

    final PushLogManager manager;
    
    PushLogCallback(PushLogManager manager) {
        this.manager = manager;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        getClass().getSimpleName();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        getClass().getSimpleName();
    }
    
}
