/*
 * Handles the reply to the referral create request for OnlineReferralSelectDocActivity. On success
 * it opens the my-service tab and then the detail screen for the returned problem id; otherwise it
 * shows the server's error message. A missing result or missing data goes to the inherited failure
 * handler.
 */
package me.garsavio.family.referral;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ReferralSelectCallback extends NetworkOperationListener {
    final /* synthetic */ OnlineReferralSelectDocActivity activity;

    ReferralSelectCallback(OnlineReferralSelectDocActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // The return keeps a null result from reaching the cast and field reads below.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(op, null);
            return;
        }
        OnlineReferralSelectResult response = (OnlineReferralSelectResult) result.getData();
        if (response.isSuccess) {
            NV.o(activity, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", Integer.valueOf(0));
            NV.o(activity, MineProblemDetailActivity.class, "f1", response.problemId);
        } else {
            activity.showToast(response.errMsg);
        }
    }
}
