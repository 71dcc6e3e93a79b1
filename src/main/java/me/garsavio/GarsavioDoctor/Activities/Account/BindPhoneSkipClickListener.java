/*
 * Click listener that forwards the clicked view to BindPhoneActivity.skip; the stored processor is
 * never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class BindPhoneSkipClickListener implements View.OnClickListener {
    final BindPhoneActivity$$Processor processor;
    final BindPhoneActivity activity;

    BindPhoneSkipClickListener(final BindPhoneActivity$$Processor processor, final BindPhoneActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.skip(view);
    }
}
