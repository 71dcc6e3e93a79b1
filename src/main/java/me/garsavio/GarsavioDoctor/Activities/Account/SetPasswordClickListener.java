/*
 * Click handler that passes each click, with its view, on to SetPasswordActivity.onSubmitPassword,
 * and keeps the SetPasswordActivity$$Processor it was built with.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class SetPasswordClickListener implements View.OnClickListener {

    final SetPasswordActivity$$Processor processor;
    final SetPasswordActivity activity;

    SetPasswordClickListener(SetPasswordActivity$$Processor p, SetPasswordActivity a) {
        processor = p;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.onSubmitPassword(v);
    }
}
