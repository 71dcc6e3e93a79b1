/*
 * Reports a username lookup in TestSettingsActivity as a toast. On success, it casts the result to
 * TestSettingsActivity.UsernameResult and shows its username; on failure, it shows a fixed error
 * text instead.
 */
package me.garsavio.GarsavioDoctor.Activities;

import me.garsavio.model.network.NetworkOperation;

final class UsernameResultCallback implements NetworkOperation.OperationListener {
    final TestSettingsActivity activity;

    UsernameResultCallback(TestSettingsActivity activity) {
        this.activity = activity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        TestSettingsActivity.UsernameResult r = (TestSettingsActivity.UsernameResult) result.getData();
        this.activity.showToast(r.username);
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.activity.showToast("访问失败");
    }
}
