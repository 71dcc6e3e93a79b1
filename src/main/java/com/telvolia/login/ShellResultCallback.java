package com.telvolia.login;

final class ShellResultCallback
    implements ResultCallback
{

    final LoginUIShell shell;

    ShellResultCallback(LoginUIShell loginuishell)
    {
        shell = loginuishell;
    }

    public final void onResult(Object obj)
    {
        // The listener is notified first, and then the shell closes, so one "LoginInfo" call ends
        // the screen.
        LoginCallbackHolder.loginListener.onComplete(obj.toString());
        shell.finish();
    }
}
