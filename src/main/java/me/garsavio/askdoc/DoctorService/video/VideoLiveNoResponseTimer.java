/*
 * Gives the live call 60 seconds and then shows the no-response toast and ends the call with
 * onEnd(false).
 */
package me.garsavio.askdoc.DoctorService.video;

import android.os.CountDownTimer;
import me.garsavio.askdoc.AppResourceIds;

final class VideoLiveNoResponseTimer extends CountDownTimer {
    final VideoServiceLiveActivity activity;

    VideoLiveNoResponseTimer(VideoServiceLiveActivity activity) {
        // 60000 ms in total with a 1000 ms interval, so onTick fires about once a second with no
        // work until the minute ends or the timer is cancelled.
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }

    @Override
    public final void onFinish() {
        this.activity.showToast(this.activity.getString(AppResourceIds.StringRes2.video_no_respond));
        this.activity.onEnd(false);
    }
}
