/*
 * GET request for one referral's details. The id is put into the path by String.format, for
 * example "42" gives /personal_doctor/online_referral/user/42/detail/, and the reply is parsed
 * into an OnlineReferralDetail.
 */
package me.garsavio.family.referral;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ReferralDetailOperation extends GetOperation {
    private String mReferralId;

    public ReferralDetailOperation(NetworkOperation.OperationListener listener, String referralId) {
        super(listener);
        mReferralId = referralId;
    }

    public final String buildUrlQuery() {
        return String.format("/personal_doctor/online_referral/user/%s/detail/", mReferralId);
    }

    protected final JSONableObject prepareResultObject() {
        return new OnlineReferralDetail();
    }
}
