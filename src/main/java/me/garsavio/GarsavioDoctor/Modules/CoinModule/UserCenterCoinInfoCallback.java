/*
 * Receives the coin info result for UserCenterActivity, then shows the level and gold count in the
 * activity's text views and stores both on the cached UserAccount.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;

final class UserCenterCoinInfoCallback implements NetworkOperation.OperationListener {
    final UserCenterActivity activity;

    UserCenterCoinInfoCallback(UserCenterActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        CoinInfo coinTaskInfo = (CoinInfo) result.getData();
        // A null payload goes to the failure path, which only prints the stack trace, so the views
        // and account keep their old values.
        if (coinTaskInfo == null) {
            operationExecutedFailed(operation, new NullPointerException("coinTaskInfo is null"));
        } else {
            UserAccount user = UserAccount.getUser(activity.getApplicationContext());
            // The level gets an Lv prefix; for example, level 3 is shown as Lv3.
            activity.mTvLevel.setText("Lv" + coinTaskInfo.level);
            user.setLevel(coinTaskInfo.level);
            activity.mTvCoin.setText(String.valueOf(coinTaskInfo.golds));
            user.setGolds(coinTaskInfo.golds);
        }
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        exception.printStackTrace();
    }
}
