/*
 * Timer task that, on each run while mIsResumed is true, posts a message with what = 1 to the
 * activity's mHandler.
 */
package me.garsavio.live;

import android.os.Message;

import java.util.TimerTask;

final class LiveHeartbeatTask
        extends TimerTask {
    final LiveVideoRecordActivity activity;

    LiveHeartbeatTask(LiveVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!this.activity.mIsResumed) {
            return;
        }
        // Going through the handler passes the work from the timer's background thread to the
        // thread that mHandler's looper runs on.
        Message message = new Message();
        message.what = 1;
        this.activity.mHandler.sendMessage(message);
    }
}
