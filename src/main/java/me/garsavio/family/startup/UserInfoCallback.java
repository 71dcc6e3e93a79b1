/*
 * Handles the card-info request sent after a successful bind. On success it stores the card status
 * on the current UserAccount, then opens VipBoundActivity and closes the binding screen. On
 * failure it shows the not-connected toast and closes without opening anything.
 */
package me.garsavio.family.startup;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.purchase.FamilyDoctorCardInfo;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class UserInfoCallback extends NetworkOperationListener {
    final /* synthetic */ VipBindingActivity activity;

    UserInfoCallback(VipBindingActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        activity.mProgressDialogFragment.dismiss();
        FamilyDoctorCardInfo familyDoctorCardInfo = (FamilyDoctorCardInfo) result.getData();
        // With no card info, the status is set to the fixed value to_select_doctor, so a
        // successful reply always writes a new status to the account.
        if (familyDoctorCardInfo != null) {
            UserAccount.getUser(activity.getApplicationContext()).setServiceStatus(familyDoctorCardInfo.status);
        } else {
            UserAccount.getUser(activity.getApplicationContext()).setServiceStatus("to_select_doctor");
        }

        NV.o(activity, VipBoundActivity.class);
        activity.finish();
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation op, Exception exception) {
        activity.showToast(AppResourceIds.StringRes2.vip_bind_not_connect_error);
        activity.finish();
    }

}
