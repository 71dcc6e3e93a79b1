/*
 * Skip button handler that moves the welcome screen straight on to the next activity and finishes
 * it, without waiting for a timer.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.view.View;

final class SkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    SkipClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goNextActivity();
        activity.finish();
    }
}
