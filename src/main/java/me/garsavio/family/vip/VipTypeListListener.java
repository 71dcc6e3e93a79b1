/*
 * Handles the VIP type list request for VipUpgradeActivity. When data arrives it reveals the root
 * view, stores the VipTypeList on the activity and calls updateView. A missing result or missing
 * data is routed to the failure path, which shows a toast.
 */
package me.garsavio.family.vip;

import android.view.View;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class VipTypeListListener implements NetworkOperation.OperationListener {
	
    final VipUpgradeActivity activity;

    VipTypeListListener(final VipUpgradeActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {

        if (result == null || result.getData() == null) {

            // A null exception makes the failure path show the default network error text.
            this.operationExecutedFailed(operation, null);
            return;
        }

        // The root view becomes visible only once data has arrived.
        this.activity.mRootView.setVisibility(View.VISIBLE);

        this.activity.mVipTyeList = (VipTypeList) result.getData();
        this.activity.updateView();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {

        if (exception == null) {

            this.activity.showToast(AppResourceIds.StringRes.default_network_error);
        } else {

            // With an exception, its toString is shown as the toast text.
            this.activity.showToast(exception.toString());
        }
    }
}
