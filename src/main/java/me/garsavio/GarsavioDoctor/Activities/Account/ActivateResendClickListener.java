/*
 * Click listener that forwards the clicked view to ActivateActivity.onResendCode; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ActivateResendClickListener implements View.OnClickListener {
    final ActivateActivity$$Processor processor;
    final ActivateActivity activity;

    ActivateResendClickListener(final ActivateActivity$$Processor processor, final ActivateActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onResendCode(view);
    }
}
