package me.garsavio.model.network;

import android.content.Context;

/**
 * Operation whose parsed answer is a RequestResult; the request is read back by listeners of the
 * g7network queue (RequestResult.getData() holds the RequestResult built here).
 */
public abstract class WebOperation extends NetworkOperation {

    public WebOperation() {
        super();
    }

    public WebOperation(OperationListener... listeners) {
        super(listeners);
    }

    /**
     * Narrows the return type, so every subclass must build a RequestResult; null data inside it
     * marks an unreadable answer.
     */
    @Override
    protected abstract RequestResult parseResponseString(Context context, String responseString);

    /**
     * Parsed answer of a WebOperation; getData() is null when the answer could not be read.
     */
    public static class RequestResult<T> extends OperationResult<T> {
        public RequestResult(T data) {
            super(data);
        }
    }
}
