/*
 * Click listener that forwards the clicked view to RegisterActivity.onClickRegister; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {
    final RegisterActivity$$Processor processor;
    final RegisterActivity activity;

    RegisterClickListener(final RegisterActivity$$Processor processor, final RegisterActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onClickRegister(view);
    }
}
