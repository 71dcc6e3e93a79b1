/*
 * Adds a notice that the sign-in listeners fire just before they start the server login.
 */
package me.garsavio.auth.callback;

public interface ThirdPartyAuthCallback extends AuthCallback {

    void onLoginGarsavioStart();
}
