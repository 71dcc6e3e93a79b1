/*
 * Click listener that forwards the clicked view to FindPasswordActivity.onSubmitPhone; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class FindPasswordSubmitClickListener implements View.OnClickListener {
    final FindPasswordActivity$$Processor processor;
    final FindPasswordActivity activity;

    FindPasswordSubmitClickListener(final FindPasswordActivity$$Processor processor, final FindPasswordActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onSubmitPhone(view);
    }
}
