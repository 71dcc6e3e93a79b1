/*
 * Builds the GET for one record's detail and maps the reply, a JSON array, to an EhrDetail taken
 * from its first element. An empty array or an unparsable body yields an OperationResult holding
 * null.
 */
package me.garsavio.ehr.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONException;

public final class GetEhrDetailRequest extends GetOperation {
    private String  mEhrId;
    public GetEhrDetailRequest(String ehrId) {
        this.mEhrId = ehrId;
    }
    @Override
    public final String buildUrlQuery() {
        // With id "42" the query is "/ehr/v2/ehr_basic_data/detail/?ehr_id=42". A null or empty id
        // leaves the bare path with no query string. The id is appended as it is, without URL
        // encoding.
        return new StringBuilder("/ehr/v2/ehr_basic_data/detail/").append(TextUtils.isEmpty(this.mEhrId)?"":"?ehr_id=" + this.mEhrId).toString();
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String rawResult) {
        OperationResult result;
        try {
            JSONArray array = NBSJSONArrayInstrumentation.init(rawResult);
            if (array.length() > 0) {
                Object data = JsonMapper.j2o(array.get(0), EhrDetail.class);
                result = new OperationResult(data);
            } else {
                result = new OperationResult((EhrDetail) null);
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            result = new OperationResult((EhrDetail) null);
        }

        return result;
    }
}
