/*
 * Reacts to the server reply after the baby profile is submitted. A reply with an empty message
 * counts as success, and the screen closes; a non-empty message is shown to the user and the
 * screen stays open.
 */
package me.garsavio.family.startup.profile;

import android.text.TextUtils;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.family.R;
import me.garsavio.model.network.NetworkOperation;

final class BabySubmitCallback implements NetworkOperation.OperationListener {

    final BabyHealthProfileActivity activity;

    BabySubmitCallback(BabyHealthProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // The result data is cast to the activity's SubmitRequestResult, so the operation must
        // produce that type.
        BabyHealthProfileActivity.SubmitRequestResult result = (BabyHealthProfileActivity.SubmitRequestResult) operationResult.getData();
        if (TextUtils.isEmpty(result.mMsg)) {
            activity.showToast(R.string.save_success);
            // Before finishing, the activity and a fixed action string are handed to NV.o.
            NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
            activity.finish();
        } else
            activity.showToast(result.mMsg);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception e) {
        // A null exception falls back to the generic network error text.
        if (e != null)
            activity.showToast(e.toString());
        else
            activity.showToast(R.string.default_network_error);
    }
}
