/*
 * Click listener that forwards the clicked view to LoginActivity.onClickLogin; the stored
 * processor is never read by onClick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

final class LoginSubmitClickListener implements View.OnClickListener {
    final LoginActivity$$Processor processor;
    final LoginActivity activity;

    LoginSubmitClickListener(final LoginActivity$$Processor processor, final LoginActivity activity) {
        this.processor = processor;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        this.activity.onClickLogin(view);
    }
}
