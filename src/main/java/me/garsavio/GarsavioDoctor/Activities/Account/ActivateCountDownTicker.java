/*
 * One tick of ActivateActivity's resend countdown: each run decrements mCountSecs, writes the new
 * value into the count-down text, and either swaps to the send-again layout or calls countDown()
 * to schedule the next tick.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;

final class ActivateCountDownTicker implements Runnable {
    final ActivateActivity activity;

    ActivateCountDownTicker(final ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        --this.activity.mCountSecs;
        this.activity.mCountDownView.setText(String.format(this.activity.getResources().getString(R.string.activate_code_send_again), this.activity.mCountSecs));
        // Uses <= rather than ==, so a counter that starts at 0 or below still ends here instead
        // of calling countDown again.
        if (this.activity.mCountSecs <= 0) {
            this.activity.mCountDownLayout.setVisibility(View.GONE);
            this.activity.mSendAgainLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.countDown();
    }
}
