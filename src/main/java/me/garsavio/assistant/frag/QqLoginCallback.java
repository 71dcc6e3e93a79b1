/*
 * Receives the result of a QQ login started by the QQ click listener and reports it through that
 * listener's fragment. A progress dialog is shown while the login runs.
 */
package me.garsavio.assistant.frag;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;
import me.garsavio.qqhelper.QQHelper;

final class QqLoginCallback implements ThirdPartyAuthCallback {
    final QqLoginClickListener clickListener;

    QqLoginCallback(QqLoginClickListener qqLoginClickListener) {
        clickListener = qqLoginClickListener;
    }

    @Override // me.garsavio.net.auth.ThirdPartyAuthCallback
    public final void onAuthTaskReturn(AuthTaskResult authTaskResult) {
        clickListener.fragment.dismissProgressDialog();
        // On success the fragment's login handling takes over and nothing else runs here.
        if (authTaskResult.isStatusOK()) {
            clickListener.fragment.onLoginSuccess();
            return;
        }
        // On failure a toast is shown and the QQ session is logged out; the WeChat callback only
        // shows a toast.
        clickListener.fragment.showToast("QQ登录失败");
        QQHelper.logout(clickListener.fragment.getAppContext());
    }

    @Override // me.garsavio.net.auth.ThirdPartyAuthCallback
    public final void onLoginGarsavioStart() {
        clickListener.fragment.showProgressDialog();
    }
}
