/*
 * Single-method listener through which the auth operations here deliver their AuthTaskResult.
 */
package me.garsavio.auth.callback;

import me.garsavio.auth.result.AuthTaskResult;

public interface AuthCallback {

    void onAuthTaskReturn(AuthTaskResult result);
}
