/*
 * POST operation that cancels an unpaid appointment by its id. It is built without an operation
 * listener, and AppointCancelUnpaidTask sends it through NetworkRequestQueue. It parses the
 * response text itself instead of supplying a prepared result object.
 */
package me.garsavio.family.appoint;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import org.json.JSONException;

import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CancelUnpaidRequest extends PostOperation {
    String mAppointId;

    public CancelUnpaidRequest(String appointId) {
        this.mAppointId = appointId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/offline_clinic/appointment/cancel_unpaid/";
    }

    @Override
    protected final String[] getPostData() {
        return new String[]{"appointment_id", this.mAppointId};
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonStr) {
        NetworkOperation.OperationResult result;
        try {
            // The response text is turned into a JSON object through the instrumentation wrapper
            // and then mapped onto CommonPostResult.
            result = new NetworkOperation.OperationResult<>(JsonMapper.j2o(NBSJSONObjectInstrumentation.init(jsonStr), CommonPostResult.class));
        } catch (JSONException e) {
            // Malformed JSON still produces a result, but one with null data, which
            // CancelUnpaidRequestListener then passes to the task as null.
            e.printStackTrace();
            result = new NetworkOperation.OperationResult<>(null);
        }
        return result;
    }
}
