/*
 * Completes a remote fetch of conversation info: a successful result is cast to ConversationInfo,
 * passed to the owning manager's saveToFile, then reported to the optional listener; an empty
 * result or a failure reaches the listener as a null value together with the exception.
 */
package me.garsavio.family.unlimit;

import me.garsavio.family.unlimit.model.ConversationInfo;
import me.garsavio.model.datamanager.CachedDataManager;
import me.garsavio.model.network.NetworkOperation;

final class ConversationInfoCallback implements NetworkOperation.OperationListener {
    final ConversationInfoManager loader;
    final CachedDataManager.RemoteDataListener listener;
    
    ConversationInfoCallback( ConversationInfoManager loader,  CachedDataManager.RemoteDataListener listener) {
        this.loader = loader;
        this.listener = listener;
    }
     
    @Override
    final public void operationExecutedSuccess( NetworkOperation op,  NetworkOperation.OperationResult result) {
        // A missing result or payload is sent down the failure path with a null exception, so the
        // listener receives (null, null).
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
        } else {
            ConversationInfo data = (ConversationInfo) result.getData();

            this.loader.saveToFile(data);

            if (this.listener != null) {
                this.listener.onGetRemoteDataFinish(data, null);
            }
        }
    }

     
    @Override
    final public void operationExecutedFailed( NetworkOperation op,  Exception exception) {
        if (this.listener != null) {
            this.listener.onGetRemoteDataFinish(null, exception);
        }
    }
}
