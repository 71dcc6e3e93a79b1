/*
 * Posted by TickTask to the view's thread to redraw that tick's countdown digits.
 */
package me.garsavio.widget.timer;

final class RefreshTask implements Runnable {
    final TickTask tickTask;

    RefreshTask(TickTask tick) {
        tickTask = tick;
    }

    @Override
    public final void run() {
        tickTask.countDown.refresh();
    }
}
