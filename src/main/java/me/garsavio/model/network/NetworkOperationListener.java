package me.garsavio.model.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.model.AppResources;

/**
 * Listener base with the usual failure handling: the server's own text of an
 * HttpResponseException, or a "network error, retry" toast. Success does nothing here; subclasses
 * override what they need and may call super first.
 */
public class NetworkOperationListener implements NetworkOperation.OperationListener {

    protected Context mContext;

    public NetworkOperationListener(Context context) {
        // The application context keeps a listener held by a pending request from holding an
        // activity.
        mContext = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
    }

    @Override
    public void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // Without a context nothing is shown.
        if (mContext == null) {
            return;
        }
        String text = null;
        if (exception instanceof NetworkOperation.HttpResponseException) {
            // This text is only the server's message and may be empty, e.g. for an error reply
            // with neither error_msg nor msg.
            text = exception.toString();
        }
        if (TextUtils.isEmpty(text)) {
            // Any other exception, or an empty message, gets the generic retry text.
            text = mContext.getString(AppResources.StringIds.network_error_retry);
        }
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }
}
