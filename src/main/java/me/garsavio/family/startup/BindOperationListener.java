/*
 * Handles the reply to the VIP card bind request. A successful bind moves on to
 * VipBindingActivity.requestUserInfo; a refused one shows the server's error message, or nothing
 * if that message is empty. Missing data and network failures both end in the not-connected toast.
 */
package me.garsavio.family.startup;

import android.text.TextUtils;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class BindOperationListener implements NetworkOperation.OperationListener {
    final /* synthetic */ VipBindingActivity activity;

    BindOperationListener(VipBindingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        VipBindInfo response = (VipBindInfo) result.getData();
        if (response.isSuccess) {
            activity.requestUserInfo();
        } else if (!TextUtils.isEmpty(response.errorMsg)) {
            activity.showToast(response.errorMsg);
        }
        // The dialog that gotoBind created is dismissed whether or not the bind succeeded.
        if (activity.mProgressDialogFragment != null) {
            activity.mProgressDialogFragment.dismiss();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.mProgressDialogFragment.dismiss();
        activity.showToast(AppResourceIds.StringRes2.vip_bind_not_connect_error);
    }
}
