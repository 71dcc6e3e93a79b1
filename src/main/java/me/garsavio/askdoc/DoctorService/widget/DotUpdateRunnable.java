/*
 * One tick of the dot animation. It clears mHasRunnable first, then, only while mStatus is 1,
 * advances the special index, requests a redraw with postInvalidate and calls update() again.
 */
package me.garsavio.askdoc.DoctorService.widget;

final class DotUpdateRunnable implements Runnable {
    final CallDotView callDotView;

    DotUpdateRunnable(CallDotView view) {
        this.callDotView = view;
    }

    @Override
    public final void run() {
        this.callDotView.mHasRunnable = false;
        if (this.callDotView.mStatus == 1) {
            this.callDotView.updateSpecialIndex();
            this.callDotView.postInvalidate();
            this.callDotView.update();
        }
    }
}
