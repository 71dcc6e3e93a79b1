/*
 * Click listener that forwards the clicked view to RegisterConfirmActivity.onClickSubmit; the
 * stored processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class RegisterSubmitClickListener implements View.OnClickListener {
    final RegisterConfirmActivity$$Processor processor;
    final RegisterConfirmActivity activity;

    RegisterSubmitClickListener(final RegisterConfirmActivity$$Processor processor, final RegisterConfirmActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onClickSubmit(view);
    }
}
