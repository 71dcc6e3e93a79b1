/*
 * Click handler bound to the confirm button by VerifyNewPhoneActivity$$Processor. Each click goes
 * to onSubmitVerifyCode, which rejects an empty code and otherwise submits it with the new phone
 * number.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class VerifyCodeSubmitClickListener implements View.OnClickListener {

    final VerifyNewPhoneActivity$$Processor processor;
    final VerifyNewPhoneActivity activity;

    VerifyCodeSubmitClickListener(VerifyNewPhoneActivity$$Processor p, VerifyNewPhoneActivity s) {
        processor = p;
        activity = s;
    }

    @Override
    public final void onClick(View v) {
        activity.onSubmitVerifyCode(v);
    }
}
