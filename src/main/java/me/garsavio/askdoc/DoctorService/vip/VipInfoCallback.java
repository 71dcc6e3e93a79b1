/*
 * Loads vip info for MyVipIntroActivity. On a non-empty reply it stores vip status and type in
 * UserAccount and redraws the screen with the info. Otherwise it shows the load-failed-and-retry
 * error on the loading fragment.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.content.Context;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class VipInfoCallback extends NetworkOperationListener {

    final MyVipIntroActivity activity;

    VipInfoCallback(MyVipIntroActivity myvipintroactivity, Context context) {
        super(context);
        activity = myvipintroactivity;
    }

    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult) {
        // The loading fragment is hidden before the payload check. If the payload is missing, the
        // failure path shows it again as an error.
        activity.getLoadingFragment().hide();
        if (operationresult != null && operationresult.getData() != null) {
            MyVipInfo myvipinfo = (MyVipInfo) operationresult.getData();
            UserAccount useraccount = UserAccount.getUser(activity.getApplicationContext());
            // Only status and type are copied here, not the wearable or phone fields that
            // VipCardInfoCallback writes.
            useraccount.setVipStatus(myvipinfo.getVipStatus());
            useraccount.setVipType(myvipinfo.getVipType());
            activity.refreshView(myvipinfo);
        } else {
            operationExecutedFailed(networkoperation, null);
        }
    }

    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception) {
        // The base class handling runs first. Then the error state is shown with the generic text,
        // whatever the exception was.
        super.operationExecutedFailed(networkoperation, exception);
        activity.getLoadingFragment().showError(activity.getString(AppResourceIds.StringRes2.listview_load_data_failed_and_retry),
                                                AppResourceIds.DrawableIds.icon_load_error);
    }
}
