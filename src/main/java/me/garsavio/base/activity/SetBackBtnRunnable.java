/*
 * UI-thread task that passes initBackTitile true only when the bridge asked for a close-type back
 * button and the action bar hides its close button.
 */
package me.garsavio.base.activity;

final class SetBackBtnRunnable implements Runnable {

    final JsBridgeCallback callback;

    SetBackBtnRunnable(JsBridgeCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.activity.initBackTitile("close".equals(callback.activity.mBackJsData.mType) && callback.activity.mActionBar.isHideCloseBtn());
    }
}
