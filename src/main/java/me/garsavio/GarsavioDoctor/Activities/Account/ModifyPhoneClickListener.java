/*
 * Click listener that forwards the clicked view to ModifyPhoneActivity.onClickConfirm; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class ModifyPhoneClickListener implements View.OnClickListener {
    final ModifyPhoneActivity$$Processor processor;
    final ModifyPhoneActivity activity;

    ModifyPhoneClickListener(final ModifyPhoneActivity$$Processor processor, final ModifyPhoneActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onClickConfirm(view);
    }
}
