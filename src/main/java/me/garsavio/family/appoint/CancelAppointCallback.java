/*
 * Handles the result of the cancel-appointment network operation for AppointDetailActivity. A
 * missing result or payload counts as failure. Otherwise the payload's isSuccess flag chooses
 * between two paths: a success toast followed by refresh and closing the screen, or a toast of the
 * server's errMsg.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CancelAppointCallback extends NetworkOperationListener {
    final AppointDetailActivity activity;

    CancelAppointCallback(AppointDetailActivity activity, Context ctx) {
        super(ctx);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op,
            NetworkOperation.OperationResult result) {
        // A null result and a result whose data is null both go to operationExecutedFailed, with
        // null as the second argument.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }

        // The payload is assumed to be a CommonPostResult; any other type would throw
        // ClassCastException here.
        CommonPostResult postResult = (CommonPostResult) result.getData();
        if (postResult.isSuccess) {
            activity.showToast(
                    activity.getString(AppResourceIds.StringRes2.cancel_appoint_success));
            // backToRefresh runs before finish, while the activity is still open.
            activity.backToRefresh();
            activity.finish();
        } else {
            activity.showToast(postResult.errMsg);
        }
    }
}
