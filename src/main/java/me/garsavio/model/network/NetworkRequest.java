package me.garsavio.model.network;

import android.content.Context;

/**
 * Listener that hands on only the parsed data: onSuccess gets result.getData() (null when the
 * answer held nothing) and onFailed gets the failure, shown as a toast unless overridden.
 */
public abstract class NetworkRequest extends NetworkOperationListener {

    public NetworkRequest(Context context) {
        super(context);
    }

    public abstract void onSuccess(NetworkOperation operation, Object data);

    public void onFailed(NetworkOperation operation, Exception exception) {
        // Overriding onFailed without calling this drops the default toast.
        super.operationExecutedFailed(operation, exception);
    }

    /**
     * Final so subclasses implement onSuccess and onFailed instead of these.
     */
    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result, as NetworkService passes for a file already present, gives null data.
        onSuccess(operation, result == null ? null : result.getData());
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        onFailed(operation, exception);
    }
}
