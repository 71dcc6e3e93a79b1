/*
 * Counts down the ad-watching time in one-second ticks and shows the whole seconds left through
 * setTimeTip. When time runs out it shows 0, stops the ad roll and enables the free problem.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.CountDownTimer;

final class FreeProblemCountDownTimer extends CountDownTimer {
    FreeProblemCountDownTimer(final WatchAdActivity activity, long millisInFurture) {
        super(millisInFurture, 1000L);
        this.activity = activity;
    }

    final WatchAdActivity activity;

    public final void onFinish() {
        this.activity.setTimeTip(0);
        this.activity.stopRoll();
        this.activity.enableFreeProblem();
    }

    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2500 ms left is shown as 2.
        this.activity.setTimeTip((int) (millisUntilFinished / 1000L));
    }
}
