/*
 * Runs on the Timer's background thread once a second, taking 1000 ms off the countdown and
 * posting a RefreshTask to redraw it.
 */
package me.garsavio.widget.timer;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    final TimerCountDown countDown;

    TickTask(TimerCountDown timer) {
        countDown = timer;
    }

    @Override
    public final void run() {
        countDown.curLeftTime -= 1000;
        countDown.post(new RefreshTask(this));
    }
}
