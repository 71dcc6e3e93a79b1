/*
 * Cancel-button listener for ToastManager's banner. It queues an immediate hide on the manager's
 * handler, the same path a timed hide takes.
 */
package me.garsavio.model.utils;

import android.view.View;

final class ManagerCancelClickListener implements View.OnClickListener{
    final ToastManager owner;

    ManagerCancelClickListener(ToastManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.mHandler.sendEmptyMessage(ToastManager.OPERATION_HIDE);
    }
}
