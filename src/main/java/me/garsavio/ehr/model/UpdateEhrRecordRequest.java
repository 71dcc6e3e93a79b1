/*
 * Builds the POST that updates a record. The record id goes into the path, the EhrDetail fields
 * become alternating key/value form entries, and a JSON object reply is mapped to
 * SubmitResultDetail. The form keys and the rule for skipping values match the create request, so
 * only non-empty fields are sent.
 */
package me.garsavio.ehr.model;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.weboperations.PostOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class UpdateEhrRecordRequest extends PostOperation {
    private EhrDetail mEhrDetail;
    private String mEhrId;
    /**
     * The parameter order is id then detail, the reverse of UpdateEhrModel's constructor.
     */
    public UpdateEhrRecordRequest(String id, EhrDetail detail) {
        this.mEhrDetail = detail;
        this.mEhrId = id;
    }
    @Override
    public final String buildUrlQuery() {
        // With id "42" the path is "/ehr/42/personal_record/update/". A null id formats as
        // "/ehr/null/personal_record/update/", since %s prints null as that text.
        return String.format("/ehr/%s/personal_record/update/", new Object[]{this.mEhrId});
    }
    @Override
    protected final String[] getPostData() {
        ArrayList<String> postData = new ArrayList<String>();
        this.addPostData(postData, "doctor_id", this.mEhrDetail.doctorId);
        this.addPostData(postData, "vertical_type", this.mEhrDetail.verticalType);
        this.addPostData(postData, "relation", this.mEhrDetail.relation);
        this.addPostData(postData, "name", this.mEhrDetail.realname);
        this.addPostData(postData, "sex", this.mEhrDetail.gender);
        this.addPostData(postData, "born_time", this.mEhrDetail.birth);
        this.addPostData(postData, "cellphone", this.mEhrDetail.cellphone);
        return postData.toArray(new String[0]);
    }

    /**
     * Skips a null or empty value together with its key, so the array length stays even.
     */
    private void addPostData(ArrayList<String> data, String key, String target) {
        if (!TextUtils.isEmpty(target)) {
            data.add(key);
            data.add(target);
        }

    }

    @Override
    protected final OperationResult parseResponseString(Context context, String rawResult) {
        OperationResult result;
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(rawResult);
            Object data = JsonMapper.j2o(json, SubmitResultDetail.class);
            result = new OperationResult(data);
        } catch (JSONException exception) {
            exception.printStackTrace();
            result = new OperationResult((SubmitResultDetail) null);
        }

        return result;
    }
}
