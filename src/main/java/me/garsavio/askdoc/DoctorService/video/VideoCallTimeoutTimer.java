/*
 * One-shot 60-second countdown for a video call screen that gets no answer: nothing happens on
 * each one-second tick, and on expiry it ends the call, opens the detail screen, shows a toast and
 * closes the activity.
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.CountDownTimer;

import me.garsavio.askdoc.AppResourceIds.StringRes2;

final class VideoCallTimeoutTimer extends CountDownTimer {
    final VideoServiceAcceptActivity activity;

    VideoCallTimeoutTimer(VideoServiceAcceptActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        JfManager.termed(this.activity.mCallId, "");
        this.activity.gotoDetail();
        this.activity.showToast(this.activity.getString(StringRes2.video_no_respond));
        // finish() comes last because the steps before it still use the activity to navigate and
        // to look up strings.
        this.activity.finish();
    }
}
