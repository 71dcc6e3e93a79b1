/*
 * Bound to login_button_wechat_login by ThirdLoginFragment$$Processor. Each click goes to
 * onClickWechatLogin, where the return code from loginByWechat decides whether the lock stays set.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.view.View;

final class WechatLoginClickListener implements View.OnClickListener {
    final ThirdLoginFragment$$Processor processor;
    final ThirdLoginFragment fragment;

    WechatLoginClickListener(ThirdLoginFragment$$Processor thirdLoginFragmentProcessor, ThirdLoginFragment thirdLoginFragment) {
        this.processor = thirdLoginFragmentProcessor;
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickWechatLogin(view);
    }
}
