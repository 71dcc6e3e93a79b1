/*
 * Click handler that VerifyPassWordActivity$$Processor binds to the confirm button. Each click
 * goes to VerifyPassWordActivity.onClickConfirmPwd, which validates the password and sends the
 * check request.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ConfirmPasswordClickListener implements View.OnClickListener {

    final VerifyPassWordActivity$$Processor processor;
    final VerifyPassWordActivity activity;

    ConfirmPasswordClickListener(VerifyPassWordActivity$$Processor p, VerifyPassWordActivity a) {
        processor = p;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickConfirmPwd(v);
    }
}
