/*
 * UI-thread task that applies the action bar type that JsBridgeCallback stored in the activity's
 * actionbarType field.
 */
package me.garsavio.base.activity;

final class SetActionBarRunnable implements Runnable {

    final JsBridgeCallback callback;

    SetActionBarRunnable(JsBridgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.setActionBar(callback.activity.actionbarType);
    }
}
