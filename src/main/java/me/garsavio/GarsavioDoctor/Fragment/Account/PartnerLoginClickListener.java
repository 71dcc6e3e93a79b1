/*
 * Wired by ThirdLoginFragment$$Processor to the login_button_yili_login view; each click calls
 * onClickYiliLogin, which opens the partner login page.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.view.View;

final class PartnerLoginClickListener implements View.OnClickListener {
    final ThirdLoginFragment$$Processor processor;
    final ThirdLoginFragment fragment;

    PartnerLoginClickListener(ThirdLoginFragment$$Processor thirdLoginFragmentProcessor, ThirdLoginFragment thirdLoginFragment) {
        this.processor = thirdLoginFragmentProcessor;
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickYiliLogin(view);
    }
}
