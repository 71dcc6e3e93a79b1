/*
 * Fetches the detail of one hospital guide service by GET and turns the JSON reply into a
 * HospGuideProblemDetail for the listener given to the constructor. The service id fills the URL
 * path, and parseResponseString builds the result object that the listener receives.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideProblemDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONException;
import org.json.JSONObject;

public final class HospGuideDetailOperation extends GetOperation {
    private String mServiceId;

    public HospGuideDetailOperation(String serviceId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mServiceId = serviceId;
    }

    @Override
    public final String buildUrlQuery() {
        // The id is inserted as is, so a null id puts the text null into the path.
        return String.format("/api/v7/hospital_guide/%s/detail/", this.mServiceId);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonString) {
        HospGuideProblemDetail detail;
        try {
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(jsonString);
            detail = new HospGuideProblemDetail().fromJSONObject(jsonObject);
        } catch (JSONException e) {
            detail = null;
        }
        return new NetworkOperation.OperationResult<>(detail);
    }
}
