/*
 * Fetches one page of the user's offline appointment history and turns the JSON array reply into
 * SeeDoctorData items. The base GET operation builds its request path from buildUrlQuery and hands
 * the reply body to parseResponseString. That method wraps the resulting list in an
 * OperationResult for the listener given to the constructor.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppointmentHistoryRequest extends GetOperation {
    /**
     * Page number appended as is to the query string; it is not range-checked here.
     */
    private int page;

    public AppointmentHistoryRequest(int page, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.page = page;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/appointment_history/list/?page=" + this.page;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        ArrayList arrayList = new ArrayList();
        try {
            // If the body is not a JSON array, this throws and the catch below returns an empty
            // list.
            JSONArray array = NBSJSONArrayInstrumentation.init(responseString);
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                SeeDoctorData seeDoctorData = new SeeDoctorData();
                seeDoctorData.status = jsonObject.optString("status_content", "");
                seeDoctorData.id = jsonObject.optInt("id");
                seeDoctorData.url = jsonObject.optString("url", "");
                // Clinic, doctor name, time and address come from the nested appoint object.
                // Without that object they keep SeeDoctorData's own defaults.
                if (jsonObject.optJSONObject("appoint") != null) {
                    seeDoctorData.clinic = jsonObject.optJSONObject("appoint").optString("clinic", "");
                    seeDoctorData.name = jsonObject.optJSONObject("appoint").optString("doctor_name", "");
                    seeDoctorData.time = jsonObject.optJSONObject("appoint").optLong("time", 0);
                    seeDoctorData.address = jsonObject.optJSONObject("appoint").optString("address", "");
                }
                // For items whose status text equals this fixed text and that carry a transfer
                // object, clinic and name from transfer replace those taken from appoint. Time and
                // address still come from appoint.
                if ("待预约".equals(seeDoctorData.status) && jsonObject.optJSONObject("transfer") != null) {
                    seeDoctorData.clinic = jsonObject.optJSONObject("transfer").optString("clinic", "");
                    seeDoctorData.name = jsonObject.optJSONObject("transfer").optString("doctor_name", "");
                }
                // Every item gets the same fixed content text, whatever its status.
                seeDoctorData.content = "您有一个线下就诊预约";
                // Only the final element of this page is flagged: with 3 items, index 2 gets
                // isLast and indexes 0 and 1 do not.
                if (i == length - 1) {
                    seeDoctorData.isLast = true;
                }
                arrayList.add(seeDoctorData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult<>(arrayList);
    }
}
