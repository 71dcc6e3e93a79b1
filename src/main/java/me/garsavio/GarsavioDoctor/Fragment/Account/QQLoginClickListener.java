/*
 * Created by ThirdLoginFragment$$Processor for login_button_qq_login. It forwards each click to
 * onClickQQLogin, which guards against repeated taps with mProcessingLogin.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.view.View;

final class QQLoginClickListener implements View.OnClickListener {
    final ThirdLoginFragment$$Processor processor;
    final ThirdLoginFragment fragment;

    QQLoginClickListener(ThirdLoginFragment$$Processor thirdLoginFragmentProcessor, ThirdLoginFragment thirdLoginFragment) {
        this.processor = thirdLoginFragmentProcessor;
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickQQLogin(view);
    }
}
