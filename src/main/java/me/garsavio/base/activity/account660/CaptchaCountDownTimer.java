/*
 * Drives the resend countdown on FindPasswordVerifyActivity. It runs for 61 seconds and ticks each
 * second, then swaps the countdown layout for the send-again layout when it ends.
 */
package me.garsavio.base.activity.account660;

import android.os.CountDownTimer;
import android.view.View;

final class CaptchaCountDownTimer extends CountDownTimer {
    final FindPasswordVerifyActivity activity;

    CaptchaCountDownTimer(FindPasswordVerifyActivity findPasswordVerifyActivity) {
        super(61000L, 1000L);
        this.activity = findPasswordVerifyActivity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 60999 ms left shows as 60.
        this.activity.mCountDown.setText(millisUntilFinished / 1000L + "");
    }

    @Override
    public final void onFinish() {
        this.activity.mCountDownLayout.setVisibility(View.GONE);
        this.activity.mSendAgainLayout.setVisibility(View.VISIBLE);
    }
}
