/*
 * Loads the schedule for one clinic doctor entry and parses it into ClinicScheduleDetail objects.
 * buildUrlQuery puts the id in the path, and parseResponseString reads the "schedule" array in
 * order. The result wraps a list that is empty when the array is absent or cannot be read.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ClinicScheduleRequest extends GetOperation {

    public ClinicScheduleRequest(NetworkOperation.OperationListener listener, String clinicDocInfoId) {
        super(listener);
        this.mClinicDocInfoId = clinicDocInfoId;
    }

    @Override
    public final String buildUrlQuery() {
        // There is no query string; the id is the only variable part and is inserted unencoded.
        return "/api/v7/garsavio_clinic/" + this.mClinicDocInfoId + "/schedule/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonStr) {
        ArrayList<ClinicScheduleDetail> mClinicScheduleList = new ArrayList<>();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
            JSONArray array = json.optJSONArray("schedule");
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject object = array.optJSONObject(i);
                    ClinicScheduleDetail scheduleDetail = (ClinicScheduleDetail) new ClinicScheduleDetail().fromJSONObject(object);
                    mClinicScheduleList.add(scheduleDetail);
                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so entries parsed before it are kept.
            e.printStackTrace();
        }
        NetworkOperation.OperationResult result = new NetworkOperation.OperationResult(mClinicScheduleList);
        return result;
    }

    private String mClinicDocInfoId;
}
