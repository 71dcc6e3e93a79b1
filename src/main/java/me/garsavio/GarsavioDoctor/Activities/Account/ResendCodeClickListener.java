/*
 * Click handler bound to the send-again layout by VerifyNewPhoneActivity$$Processor. Each click
 * goes to onClickReSendCode, which asks for a new verification code.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ResendCodeClickListener implements View.OnClickListener {

    final VerifyNewPhoneActivity$$Processor processor;
    final VerifyNewPhoneActivity activity;

    ResendCodeClickListener(VerifyNewPhoneActivity$$Processor p, VerifyNewPhoneActivity a) {
        processor = p;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickReSendCode(v);
    }
}
