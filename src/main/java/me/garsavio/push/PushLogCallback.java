package me.garsavio.push;

import me.garsavio.model.network.NetworkOperation;

/**
 * Listener for push-info requests; both outcomes are received and otherwise ignored.
 */
final class PushLogCallback implements NetworkOperation.OperationListener {

    /**
     * Set once in the constructor and never read in this class.
     */
    final PushLogManager manager;
    
    PushLogCallback(PushLogManager mm) {
        this.manager = mm;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation arg0, NetworkOperation.OperationResult arg1) {
        getClass().getSimpleName();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation arg0, Exception arg1) {
        getClass().getSimpleName();
    }
    
}
