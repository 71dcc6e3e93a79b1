/*
 * Receives the open id result for UserInfoActivity. On error code 0 it stores the open id on the
 * cached UserAccount and shows it; a network failure shows a toast.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.usercenter.OpenIdDetail;
import me.garsavio.model.network.NetworkOperation;

final class UserInfoOpenIdCallback implements NetworkOperation.OperationListener {
    final UserInfoActivity activity;

    UserInfoOpenIdCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        OpenIdDetail openIdDetail = (OpenIdDetail) result.getData();
        // A non-zero error code leaves the account and the view unchanged and shows no message.
        if (openIdDetail.getErrorCode() == 0) {
            UserAccount.getUser(activity.getApplicationContext()).setOpenId(openIdDetail.getOpenId());
            activity.mTvOpenId.setText(openIdDetail.getOpenId());
        }
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.showToast(R.string.network_error);
    }
}
