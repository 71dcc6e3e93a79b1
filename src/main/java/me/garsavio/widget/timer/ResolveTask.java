/*
 * Posted once by startTimer so the digits show the remaining time before the first one-second
 * tick.
 */
package me.garsavio.widget.timer;

final class ResolveTask implements Runnable {
    final TimerCountDown countDown;

    ResolveTask(TimerCountDown timer) {
        countDown = timer;
    }

    @Override
    public final void run() {
        countDown.resolveTime();
    }
}
