/*
 * Receives the VIP info result for UserCenterActivity and copies VIP status, VIP type, the
 * wearable flag and the bound phone onto the cached UserAccount. It then shows the phone and
 * refreshes the coin layout.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.NetworkOperation;

final class UserCenterVipInfoCallback implements NetworkOperation.OperationListener {
    final UserCenterActivity activity;

    UserCenterVipInfoCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        MyVipInfo vipInfo = (MyVipInfo) result.getData();
        UserAccount user = UserAccount.getUser(activity.getApplicationContext());
        user.setVipStatus(vipInfo.getVipStatus());
        user.setVipType(vipInfo.getVipType());
        user.setShowWearableEquip(vipInfo.isWearBinding());
        user.setBindPhone(vipInfo.getBindPhone());
        vipInfo.getBindPhone();
        // The phone shown is read back from the account after setBindPhone.
        activity.mTvPhone.setText(user.getBindPhone());
        activity.refreshCoinLayout();
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        // The coin layout is also refreshed after the error toast, so it is redrawn whether or not
        // the request succeeds.
        activity.showToast(R.string.network_error);
        activity.refreshCoinLayout();
    }
}
