/*
 * Finishes the login by passing the result's string form to the stored login listener and then
 * finishing the shell.
 */
package com.telvolia.login;

final class ShellResultCallback
    implements ResultCallback
{

    final LoginUIShell shell;

    ShellResultCallback(LoginUIShell shell)
    {
        this.shell = shell;
    }

    public final void onResult(Object result)
    {
        LoginCallbackHolder.loginListener.onComplete(result.toString());
        shell.finish();
    }
}
