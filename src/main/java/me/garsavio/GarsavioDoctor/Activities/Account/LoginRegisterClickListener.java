/*
 * Click listener that forwards the clicked view to LoginActivity.onRegisterClick; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class LoginRegisterClickListener implements View.OnClickListener {
    final LoginActivity$$Processor processor;
    final LoginActivity activity;

    LoginRegisterClickListener(final LoginActivity$$Processor processor, final LoginActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onRegisterClick(view);
    }
}
