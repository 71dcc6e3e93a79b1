/*
 * Timer task that posts a message with what = 1 to MainActivity's mBadgeHandler on each run, so
 * the message is handled on that handler's thread instead of the timer thread.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.os.Message;

import java.util.TimerTask;

final class BadgeRefreshTask extends TimerTask {
    final MainActivity activity;

    BadgeRefreshTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        Message msg = new Message();
        msg.what = 1;
        this.activity.mBadgeHandler.sendMessage(msg);
    }
}
