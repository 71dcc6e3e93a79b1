/*
 * Click handler bound to the find-password text view by VerifyPassWordActivity$$Processor. Each
 * click goes to VerifyPassWordActivity.onClickForgetPwd, which logs the event and opens the
 * find-password screen.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ForgetPasswordClickListener implements View.OnClickListener {

    final VerifyPassWordActivity$$Processor processor;
    final VerifyPassWordActivity activity;

    ForgetPasswordClickListener(VerifyPassWordActivity$$Processor p, VerifyPassWordActivity a) {
        processor = p;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickForgetPwd(v);
    }
}
