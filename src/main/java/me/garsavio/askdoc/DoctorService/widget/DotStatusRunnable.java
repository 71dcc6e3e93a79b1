/*
 * Runnable whose run simply calls the CallDotView's update(), so that call can be posted or
 * delayed.
 */
package me.garsavio.askdoc.DoctorService.widget;

final class DotStatusRunnable implements Runnable {
    final CallDotView callDotView;

    DotStatusRunnable(CallDotView view) {
        this.callDotView = view;
    }

    @Override
    public final void run() {
        this.callDotView.update();
    }
}
