/*
 * Unregisters the listener from its activity's lifecycle callbacks, then dismisses the listener's
 * dialog, but only while that dialog still has a window.
 */
package me.garsavio.base.activity.imagecrop;

final class DismissRunnable implements Runnable {
    final LifeCycleDismissListener dismissListener;

    DismissRunnable(LifeCycleDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public final void run() {
        this.dismissListener.activity.removeLifeCycleListener(this.dismissListener);
        if (this.dismissListener.dialog.getWindow() != null) {
            this.dismissListener.dialog.dismiss();
        }
    }
}
