/*
 * Receives the VIP info result for UserInfoActivity, copies VIP status, VIP type, the wearable
 * flag and the bound phone onto the cached UserAccount, and shows the phone. A failure only shows
 * a network error toast.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.MyVipInfo;
import me.garsavio.model.network.NetworkOperation;

final class UserInfoVipInfoCallback implements NetworkOperation.OperationListener {
    final UserInfoActivity activity;

    UserInfoVipInfoCallback(UserInfoActivity activity) {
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
        // The phone shown is read back from the account after setBindPhone; unlike the user center
        // version, nothing else is refreshed.
        activity.mTvPhone.setText(user.getBindPhone());
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showToast(R.string.network_error);
    }
}
