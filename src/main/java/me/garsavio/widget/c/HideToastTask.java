/*
 * Posted by FloatToast.show after the show duration to start hide.
 */
package me.garsavio.widget.c;

final class HideToastTask implements Runnable {
    final FloatToast task;

    HideToastTask(FloatToast task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.hide();
    }
}
