/*
 * GET request for the user's own doctor info. It parses the reply into an OnlineDoctorInfo in two
 * passes. The JSONableObject mapping fills the plain fields. A raw JSONObject is then read again
 * for the two nested time arrays, "online_time_id_list" and "online_time_list", which
 * getEmbededListInfo turns into lists of lists. A parse error yields a result with null data,
 * which DoctorInfoRemoteCallback treats as a failure. getEmbededListInfo is public and static so
 * that OnlineDoctorListRequest reuses it for each doctor in the list.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OnlineDoctorInfoRequest extends GetOperation {
    public OnlineDoctorInfoRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/primary_doctor/my_doctor_info/";
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        OnlineDoctorInfo onlinedoctorinfo = getDoctorInfoFromJson(response);
        // Both branches wrap the value in a result; a null here reaches the callback as a result
        // with no data rather than as a failed operation.
        if (onlinedoctorinfo != null) {
            return new NetworkOperation.OperationResult(onlinedoctorinfo);
        } else {
            return new NetworkOperation.OperationResult(null);
        }
    }

    private OnlineDoctorInfo getDoctorInfoFromJson(String json) {
        OnlineDoctorInfo onlinedoctorinfo;
        JSONObject jsonobject;
        try {
            onlinedoctorinfo = new OnlineDoctorInfo();
            onlinedoctorinfo.fromJSONString(json);
            // The same response is parsed a second time as a raw JSONObject, because the nested
            // arrays are read by hand here.
            jsonobject = NBSJSONObjectInstrumentation.init(json);
            onlinedoctorinfo.timeIdList = getEmbededListInfo(jsonobject, "online_time_id_list");
            onlinedoctorinfo.timeList = getEmbededListInfo(jsonobject, "online_time_list");
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            // Any JSONException, including a missing time array, drops the whole info object
            // instead of returning it half filled.
            onlinedoctorinfo = null;
        }
        return onlinedoctorinfo;
    }

    /**
     * Reads key as an array of arrays into a list of lists in the same order; for example
     * [[1,2],[3]] becomes [[1,2],[3]]. Elements are cast unchecked to T, so callers get the JSON
     * value's runtime type. A missing key or a non-array row returns null for the whole result,
     * and an empty outer array gives an empty list.
     */
    public static <T> ArrayList<ArrayList<T>> getEmbededListInfo(JSONObject jsonobject, String key) {
        ArrayList<ArrayList<T>> timeListList2 = null;
        
        JSONArray timeIdArray;
        try {
            timeIdArray = jsonobject.getJSONArray(key);
            timeListList2 = new ArrayList<ArrayList<T>>();
            for (int i = 0; i < timeIdArray.length(); i++) {
                ArrayList<T> timeList = new ArrayList<T>();
                JSONArray dayArray = timeIdArray.getJSONArray(i);
                for (int j = 0; j < dayArray.length(); j++) {
                    timeList.add((T) dayArray.get(j));
                }
                timeListList2.add(timeList);
            }
        } catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
            timeListList2 = null;
        }
        return timeListList2;
    }
}
