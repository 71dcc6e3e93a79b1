/*
 * Posts a personal health record to the medical history create endpoint for one ehr id and parses
 * the reply into a submit result.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class HealthProfileSubmitRequest extends PostOperation {

    private int mEhrID;
    private HealthPersonalRecord mHealthPersonalRecord;

    /**
     * The listener goes to PostOperation; the id and record are kept for the URL and the body.
     */
    public HealthProfileSubmitRequest(int ehrid, HealthPersonalRecord info, NetworkOperation.OperationListener listener) {
        super(listener);
        mEhrID = ehrid;
        mHealthPersonalRecord = info;
    }

    @Override
    protected final String getRequestData() {
        // The body is the record's string form.
        return "" + mHealthPersonalRecord.toString();
    }

    @Override
    protected final String[] getPostData() {
        // No separate post fields are sent.
        return new String[0];
    }

    @Override
    public final String buildUrlQuery() {
        // %s formats the int id, so id 42 gives "/ehr/medical_history/42/create/".
        return String.format("/ehr/medical_history/%s/create/", mEhrID);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        // The response JSON fills a new SubmitRequestResult, which is wrapped as the operation
        // result.
        HealthConditionActivity.SubmitRequestResult result = new HealthConditionActivity.SubmitRequestResult();
        result.fromJSONString(response);
        return new NetworkOperation.OperationResult<HealthConditionActivity.SubmitRequestResult>(result);
    }
}
