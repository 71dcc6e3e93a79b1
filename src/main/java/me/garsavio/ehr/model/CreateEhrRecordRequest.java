/*
 * Builds the POST that creates a record from a fixed path, a flat form list taken from the
 * EhrDetail, and a parser that maps the JSON object reply onto SubmitResultDetail. Any pair whose
 * value is null or empty is left out. A reply that is not a JSON object yields a result holding
 * null rather than an exception.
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

public final class CreateEhrRecordRequest extends PostOperation {

    private EhrDetail mEhrDetail;

    public CreateEhrRecordRequest(EhrDetail detail) {
        this.mEhrDetail = detail;
    }

    @Override
    public final String buildUrlQuery() {
        return "/ehr/personal_record/create/";
    }

    @Override
    protected final String[] getPostData() {
        // Keys and values alternate in the list: with only gender "M" set, the array is {"sex",
        // "M"}. With every field set it holds fourteen entries, in the order added below.
        ArrayList<String> data = new ArrayList<String>();
        this.addPostData(data, "doctor_id", this.mEhrDetail.doctorId);
        this.addPostData(data, "vertical_type", this.mEhrDetail.verticalType);
        this.addPostData(data, "relation", this.mEhrDetail.relation);
        this.addPostData(data, "name", this.mEhrDetail.realname);
        this.addPostData(data, "sex", this.mEhrDetail.gender);
        this.addPostData(data, "born_time", this.mEhrDetail.birth);
        this.addPostData(data, "cellphone", this.mEhrDetail.cellphone);

        return data.toArray(new String[0]);
    }

    /**
     * Adds nothing when target is null or empty, so every key stays paired with its value.
     */
    private void addPostData(ArrayList<String> postData, String key, String target) {
        if (!TextUtils.isEmpty(target)) {
            postData.add(key);
            postData.add(target);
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
            // Parse errors are printed and swallowed, so the caller receives an OperationResult
            // whose data is null.
            exception.printStackTrace();
            result = new OperationResult((SubmitResultDetail) null);
        }

        return result;
    }
}
