/*
 * Listener for the request that follows a payment on VipPayActivity. On success it toasts
 * payment_finished_ok, copies the card status into the stored user account, calls
 * gotoMyserviceTab, calls NV.o with VipBoundActivity when the pay type is "new", and finishes the
 * activity. On failure it shows the same toast and only finishes. The context goes to the
 * NetworkOperationListener base.
 */
package me.garsavio.family.vip;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.purchase.FamilyDoctorCardInfo;
import me.garsavio.family.startup.VipBoundActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class UserInfoCallback extends NetworkOperationListener {
    final VipPayActivity activity;

    UserInfoCallback(final VipPayActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        activity.showToast(AppResourceIds.StringRes.payment_finished_ok);

        // The cast runs before the null check, so only null data skips the status update.
        FamilyDoctorCardInfo info = (FamilyDoctorCardInfo) result.getData();
        if (info != null) {
            UserAccount.getUser(activity.getApplicationContext()).setServiceStatus(info.status);
        }

        activity.gotoMyserviceTab();
        // Putting the literal first keeps a null mPayType from throwing.
        if("new".equals(activity.mPayType)) {
            NV.o(activity, VipBoundActivity.class);
        }

        activity.finish();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // This path skips the status update, the tab switch and the VipBoundActivity step.
        activity.showToast(AppResourceIds.StringRes.payment_finished_ok);
        activity.finish();
    }
}
