/*
 * Receives a referral-detail reply and hands the parsed OnlineReferralDetail to the activity's
 * initView. A null result or null payload goes to operationExecutedFailed with a null result
 * instead, so initView never receives null.
 */
package me.garsavio.family.referral;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ReferralDetailCallback extends NetworkOperationListener {
    final OnlineReferralDetailActivity activity;

    ReferralDetailCallback(OnlineReferralDetailActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
        } else {
            activity.initView(((OnlineReferralDetail) result.getData()));
        }
    }
}
