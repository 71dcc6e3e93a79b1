/*
 * Runs 100 ms after WechatLoginAuthCallback.onLoginGarsavioStart and shows the progress dialog,
 * unless the fragment has lost its activity meanwhile.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

final class WechatLoginProgressRunnable implements Runnable {
    final WechatLoginAuthCallback callback;

    WechatLoginProgressRunnable(WechatLoginAuthCallback wechatLoginAuthCallback) {
        this.callback = wechatLoginAuthCallback;
    }

    @Override
    public final void run() {
        if (this.callback.fragment.getActivity() != null) {
            this.callback.fragment.showProgressDialog();
        }
    }
}
