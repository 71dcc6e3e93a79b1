/*
 * Reports the debug doctor login in the activity title: on success it shows the doc_cookie value
 * from the doc_info preferences, and on failure a fixed message.
 */
package me.garsavio.base.debug;

import android.content.Context;
import android.content.SharedPreferences;

import me.garsavio.model.network.NetworkOperation;

final class LoginCallback implements NetworkOperation.OperationListener {
    final DebugMineProblemDetailActivity activity;

    LoginCallback(DebugMineProblemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        SharedPreferences preferences = activity.getSharedPreferences("doc_info", Context.MODE_PRIVATE);
        // An empty string when no cookie is stored, giving the title ", login success".
        String cookie = preferences.getString("doc_cookie", "");
        activity.setTitle(cookie + ", login success");
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.setTitle("login faild");
    }
}
