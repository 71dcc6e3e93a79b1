/*
 * Scheduled by WeiboLoginAuthCallback; when run, it shows the fragment's progress dialog, but only
 * if the fragment is still attached to an activity.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

final class WeiboLoginProgressRunnable implements Runnable {
    final WeiboLoginAuthCallback callback;

    WeiboLoginProgressRunnable(WeiboLoginAuthCallback weiboLoginAuthCallback) {
        this.callback = weiboLoginAuthCallback;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.getActivity() != null) {
            this.callback.fragment.showProgressDialog();
        }
    }
}
