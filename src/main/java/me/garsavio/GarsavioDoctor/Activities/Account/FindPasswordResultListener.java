/*
 * Reports the outcome of a network operation to FindPasswordActivity, closing the "submitting"
 * dialog in both cases. Success toasts R.string.pass_link_sent and finishes the activity without
 * reading the result. Failure keeps the activity open and toasts the exception.
 */
package me.garsavio.GarsavioDoctor.Activities.Account;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class FindPasswordResultListener implements OperationListener {
    final FindPasswordActivity activity;

    FindPasswordResultListener(final FindPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(final NetworkOperation op, final OperationResult result) {
        // The toast is shown before finish, so it stays visible after the activity closes.
        this.activity.showToast(R.string.pass_link_sent);
        this.activity.dismissDialog("submitting");
        this.activity.finish();
    }

    @Override
    public final void operationExecutedFailed(final NetworkOperation op, final Exception err) {
        this.activity.dismissDialog("submitting");
        // Throwable.toString gives the exception class name followed by its message, and that
        // whole text is what the user sees.
        this.activity.showToast(err.toString());
    }
}
