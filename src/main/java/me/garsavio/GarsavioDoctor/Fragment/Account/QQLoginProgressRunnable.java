/*
 * Delayed task from QQLoginAuthCallback that shows the progress dialog, skipping it if the
 * fragment has no activity when the 100 ms delay ends.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

final class QQLoginProgressRunnable implements Runnable {
    final QQLoginAuthCallback callback;

    QQLoginProgressRunnable(QQLoginAuthCallback qQLoginAuthCallback) {
        this.callback = qQLoginAuthCallback;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.getActivity() != null) {
            this.callback.fragment.showProgressDialog();
        }
    }
}
