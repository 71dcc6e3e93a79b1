/*
 * Receives the result of a WeChat login started by the WeChat click listener. It shows a progress
 * dialog when the login begins and dismisses it when the result returns.
 */
package me.garsavio.assistant.frag;

import me.garsavio.auth.callback.ThirdPartyAuthCallback;
import me.garsavio.auth.result.AuthTaskResult;

final class WechatLoginCallback implements ThirdPartyAuthCallback {
    final WechatLoginClickListener clickListener;

    WechatLoginCallback(WechatLoginClickListener wechatLoginClickListener) {
        clickListener = wechatLoginClickListener;
    }

    @Override // me.garsavio.net.auth.ThirdPartyAuthCallback
    public final void onAuthTaskReturn(AuthTaskResult authTaskResult) {
        clickListener.fragment.dismissProgressDialog();
        // Success hands over to the fragment's login handling. Failure only shows a toast and,
        // unlike the QQ callback, does not log out.
        if (authTaskResult.isStatusOK()) {
            clickListener.fragment.onLoginSuccess();
        } else {
            clickListener.fragment.showToast("微信登录失败");
        }
    }

    @Override // me.garsavio.net.auth.ThirdPartyAuthCallback
    public final void onLoginGarsavioStart() {
        clickListener.fragment.showProgressDialog();
    }
}
