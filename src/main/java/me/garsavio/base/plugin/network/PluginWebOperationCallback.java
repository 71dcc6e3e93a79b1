package me.garsavio.base.plugin.network;

import me.garsavio.model.network.NetworkOperation;

/**
 * Converts base operation callbacks into plugin-typed ones that subclasses implement.
 */
public abstract class PluginWebOperationCallback<T> implements NetworkOperation.OperationListener<T> {
    public abstract void pluginOperationExecutedFailed(PluginWebOperation op, Exception exception);

    public abstract void pluginOperationExecutedSuccess(PluginWebOperation op, PluginWebOperationRequestResult result);

    @Override
    public void operationExecutedFailed(NetworkOperation op, Exception exception) {
        // The cast throws ClassCastException when op is not a PluginWebOperation.
        pluginOperationExecutedFailed((PluginWebOperation) op, exception);
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult<T> result) {
        try {
            if (result == null) {
                // A null result is reported as a failure with a null exception.
                this.operationExecutedFailed(op, null);
            } else {
                PluginWebOperationRequestResult result1 = new PluginWebOperationRequestResult(result.getData());
                this.pluginOperationExecutedSuccess((PluginWebOperation) op, result1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
