/*
 * UI-thread task that sets the activity title to the mTitle value that JsBridgeCallback stored.
 */
package me.garsavio.base.activity;

final class SetTitleRunnable implements Runnable {

    final JsBridgeCallback callback;

    SetTitleRunnable(JsBridgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.setTitle(callback.activity.mTitle);
    }
}
