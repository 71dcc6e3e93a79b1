/*
 * Sends a POST to the online-referral create endpoint with a referral id and a doctor id given at
 * construction. The base operation parses the reply into an OnlineReferralSelectResult, which the
 * listener then receives.
 */
package me.garsavio.family.referral;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CreateOnlineReferralOperation extends PostOperation {
    private String mReferralId;
    private String mDoctorId;

    public CreateOnlineReferralOperation(NetworkOperation.OperationListener listener, String referralId, String doctorId) {
        super(listener);
        this.mReferralId = referralId;
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/online_referral/user/to_doc_problem/create/";
    }

    @Override
    protected final String[] getPostData() {
        // The array alternates keys and values, so each key sits at an even index and its value
        // comes right after it.
        return new String[]{"referral_id", this.mReferralId,
                "doctor_id", this.mDoctorId};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new OnlineReferralSelectResult();
    }
}
