/*
 * Handles the server reply to a referral cancellation and reaches the activity through the parent
 * listener's activity field.
 */
package me.garsavio.family.referral;

import android.content.Context;

import me.garsavio.family.AppResourceIds;
import me.garsavio.family.appoint.CommonPostResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CancelReferralCallback extends NetworkOperationListener {
    final CancelConfirmDialogListener parent;

    CancelReferralCallback(CancelConfirmDialogListener parent, Context context) {
        super(context);
        this.parent = parent;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A missing result or a missing payload goes to the failure path with a null result
        // instead of being cast.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
        } else {
            CommonPostResult res = (CommonPostResult) result.getData();
            // On success a confirmation toast is shown and the detail is fetched again through
            // getReferralDetail. Otherwise the server's errMsg becomes the toast text.
            if (res.isSuccess) {
                parent.activity.showToast(parent.activity.getString(AppResourceIds.StringRes2.cencel_referral_success));
                parent.activity.getReferralDetail();
            } else {
                parent.activity.showToast(res.errMsg);
            }
        }
    }
}
