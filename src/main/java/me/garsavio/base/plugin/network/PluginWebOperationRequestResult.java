package me.garsavio.base.plugin.network;

import me.garsavio.model.network.NetworkOperation;

/**
 * Result type for plugin operations; getData just returns the base class's stored value.
 */
public class PluginWebOperationRequestResult<T> extends NetworkOperation.OperationResult<T>{

    public PluginWebOperationRequestResult(T value) {
        super(value);
    }

    @Override
    public T getData() {
        return super.getData();
    }
}
