/*
 * POST request that cancels one referral. The referral id goes into the URL path, for example id
 * "42" gives /personal_doctor/online_referral/user/42/cancel/. No form fields are sent, and the
 * reply is parsed into a CommonPostResult.
 */
package me.garsavio.family.referral;

import me.garsavio.family.appoint.CommonPostResult;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CancelReferralOperation extends PostOperation {
    private String mReferralId;

    public CancelReferralOperation(NetworkOperation.OperationListener listener, String referralId) {
        super(listener);
        mReferralId = referralId;
    }

    protected final String[] getPostData() {
        return new String[0];
    }

    public final String buildUrlQuery() {
        return String.format("/personal_doctor/online_referral/user/%s/cancel/", mReferralId);
    }

    protected final JSONableObject prepareResultObject() {
        return new CommonPostResult();
    }
}
