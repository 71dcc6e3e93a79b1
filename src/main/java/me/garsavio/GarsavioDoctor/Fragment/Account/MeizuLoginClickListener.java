/*
 * Sends clicks on the button wired in ThirdLoginFragment.initView to onClickMeizuLogin. Unlike the
 * other login listeners, the fragment creates it rather than the processor.
 */
package me.garsavio.GarsavioDoctor.Fragment.Account;

import android.view.View;

final class MeizuLoginClickListener implements View.OnClickListener {
    final ThirdLoginFragment fragment;

    MeizuLoginClickListener(ThirdLoginFragment thirdLoginFragment) {
        this.fragment = thirdLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onClickMeizuLogin(view);
    }
}
