/*
 * Click handler that passes each click, with its view, on to ActivateActivity.onClickRegister, and
 * keeps the processor and activity it was built with.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ActivateRegisterClickListener implements View.OnClickListener {

    final ActivateActivity$$Processor processor;
    final ActivateActivity activity;

    ActivateRegisterClickListener(ActivateActivity$$Processor p, ActivateActivity a) {
        processor = p;
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickRegister(v);
    }
}
