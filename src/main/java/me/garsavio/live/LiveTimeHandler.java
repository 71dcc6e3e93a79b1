/*
 * Handler that advances the activity's live time by one second per message and shows it as
 * HH:MM:SS.
 */
package me.garsavio.live;

import android.os.Handler;
import android.os.Message;

final class  LiveTimeHandler
        extends Handler {
    final LiveVideoRecordActivity activity;

    LiveTimeHandler(LiveVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.mLiveTime += 1L;
        // E.g. mLiveTime 3725 gives hours 1, minutes 62 % 60 = 2 and seconds 5, shown as 01:02:05.
        long minutes = (this.activity.mLiveTime / 60L) % 60L;
        long hours = this.activity.mLiveTime / 3600L;
        this.activity.mTimeView.setText(String.format("%02d:%02d:%02d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(this.activity.mLiveTime % 60L)}));
    }
}
