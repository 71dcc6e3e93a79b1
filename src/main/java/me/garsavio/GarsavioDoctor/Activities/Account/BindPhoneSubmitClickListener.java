/*
 * Click listener that forwards the clicked view to BindPhoneActivity.onSubmitPhone; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class BindPhoneSubmitClickListener implements View.OnClickListener {
    final BindPhoneActivity$$Processor processor;
    final BindPhoneActivity activity;

    BindPhoneSubmitClickListener(final BindPhoneActivity$$Processor processor, final BindPhoneActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onSubmitPhone(view);
    }
}
