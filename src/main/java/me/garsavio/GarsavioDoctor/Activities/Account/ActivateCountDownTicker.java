package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * One tick of the resend countdown: it takes a second off, updates the label and schedules the
 * next tick.
 */
final class ActivateCountDownTicker implements Runnable {
    final ActivateActivity activity;

    ActivateCountDownTicker(final ActivateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final ActivateActivity activity = this.activity;
        --activity.mCountSecs;
        this.activity.mCountDownView.setText(String.format(this.activity.getResources().getString(R.string.activate_code_send_again), this.activity.mCountSecs));
        // At zero the chain stops and the resend option replaces the countdown; otherwise
        // countDown posts this tick again.
        if (this.activity.mCountSecs <= 0) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.activity.mCountDownLayout.setVisibility(8);
            this.activity.mSendAgainLayout.setVisibility(0);
            return;
        }
        this.activity.countDown();
    }
}
