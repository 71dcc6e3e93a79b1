/*
 * Handles the reply to the request that picks a doctor from OnlineDoctorDetailActivity. If the
 * server reports success, the user's service status is set to "to_create_record" and the activity
 * shows its selected-tip dialog. Otherwise the server's error message is shown as a toast. An
 * empty result or a network failure shows the pick_not_connect_error toast.
 */
package me.garsavio.family.startup.doctors;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;

final class PickDoctorRequestCallback implements NetworkOperation.OperationListener {
    final OnlineDoctorDetailActivity activity;

    PickDoctorRequestCallback(OnlineDoctorDetailActivity onlinedoctordetailactivity) {
        activity = onlinedoctordetailactivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkoperation, NetworkOperation.OperationResult operationresult) {
        if (operationresult != null && operationresult.getData() != null) {
            PickDoctorResult pickdoctorresult = (PickDoctorResult) operationresult.getData();
            // isSuccess is the server's "success" field; a reply can arrive fine and still report
            // failure with errorMsg.
            if (pickdoctorresult.isSuccess) {
                // The account status is updated before the dialog opens, so later screens already
                // see the new state.
                UserAccount.getUser(activity.getApplicationContext()).setServiceStatus("to_create_record");
                activity.showSelectedTipDialog();
            } else {
                activity.showToast(pickdoctorresult.errorMsg);
            }
        } else {
            // A reply without data is shown as the same connection error as a real failure.
            operationExecutedFailed(networkoperation, null);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception) {
        activity.showToast(AppResourceIds.StringRes2.pick_not_connect_error);
    }
}
