/*
 * Posted with a 100 ms delay by MeizuLoginAuthCallback.onLoginGarsavioStart; when run, it shows
 * the fragment's progress dialog through the callback's fragment reference.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

final class MeizuLoginProgressRunnable implements Runnable {
    final MeizuLoginAuthCallback callback;

    MeizuLoginProgressRunnable(MeizuLoginAuthCallback meizuLoginAuthCallback) {
        this.callback = meizuLoginAuthCallback;
    }

    @Override
    public final void run() {
        this.callback.fragment.showProgressDialog();
    }
}
