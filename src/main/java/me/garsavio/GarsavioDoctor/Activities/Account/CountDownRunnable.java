package me.garsavio.GarsavioDoctor.Activities.Account;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;

/**
 * One tick of the resend timer, starting at 60: it decrements and updates the label, then at 0
 * swaps in the send-again layout; otherwise it posts the next tick.
 */
final class CountDownRunnable implements Runnable {

    final VerifyNewPhoneActivity activity;

    CountDownRunnable(VerifyNewPhoneActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        activity.mCountSecs--;
        activity.mCountDownView.setText(String.format(activity.getResources().getString(R.string.activate_code_send_again), activity.mCountSecs));

        // Ends at 0 or below, so when two chains run at once the second also stops once the first
        // has passed 0.
        if (activity.mCountSecs <= 0) {
            activity.mCountDownLayout.setVisibility(View.GONE);
            activity.mSendAgainLayout.setVisibility(View.VISIBLE);
        } else {
            activity.countDown();
        }
    }
}
