/*
 * Listener for the VIP operation sent by AquireVipRunnable. It reaches the register-confirm
 * activity through that runnable and finishes it on success and on failure alike, so the page
 * always closes once the operation ends.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.model.network.NetworkOperation;

final class FinishOnTaskListener implements NetworkOperation.OperationListener {

    final AquireVipRunnable task;

    FinishOnTaskListener(AquireVipRunnable r) {
        task = r;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        task.activity.finish();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception e) {
        task.activity.finish();
    }
}
