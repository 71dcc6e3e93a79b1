/*
 * A GET request for the health records of one EHR id. It builds the query path from that id and
 * turns the JSON response into a list of MedicalRecord objects wrapped in an operation result.
 */
package me.garsavio.ehr.widget;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.ehr.MedicalRecord;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class EhrRecordsRequest extends GetOperation {

    private int mEhrId;

    public EhrRecordsRequest(NetworkOperation.OperationListener listener, int ehrId) {
        super(listener);
        this.mEhrId = ehrId;
    }

    @Override
    public final String buildUrlQuery() {
        // For example, id 7 gives "/ehr/emr/health_record/my/?ehr_id=7".
        return "/ehr/emr/health_record/my/" + "?ehr_id=" + this.mEhrId;
    }
    
    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context ctx, String response) {
        // The list is raw-typed; its elements are MedicalRecord instances built from the JSON
        // array.
        ArrayList records = JSONableObject.listFromJSONString(response, MedicalRecord.class);
        return new NetworkOperation.OperationResult<ArrayList>(records);
    }
}
