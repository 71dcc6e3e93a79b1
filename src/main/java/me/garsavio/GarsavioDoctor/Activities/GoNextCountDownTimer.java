/*
 * Timer that, after the given duration in milliseconds, calls goNextActivity and then finishes the
 * WelcomeActivity; its one-second ticks do nothing.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.os.CountDownTimer;

final class GoNextCountDownTimer extends CountDownTimer {
    final WelcomeActivity activity;

    GoNextCountDownTimer(WelcomeActivity activity, long duration) {
        super(duration, 1000L);
        this.activity = activity;
    }

    public final void onTick(long millis) {
    }

    public final void onFinish() {
        activity.goNextActivity();
        activity.finish();
    }
}
