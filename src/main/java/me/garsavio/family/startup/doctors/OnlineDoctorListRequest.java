/*
 * GET request for one page of the doctor list, filtered by province when one is set. The reply is
 * first mapped into an OnlineDoctorInfoList. The raw "primary_doctor_list" array is then walked in
 * step with the parsed doctorList to fill each doctor's two nested time lists. Only after that is
 * getShowTimeList called. Any JSON error yields a result with null data.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OnlineDoctorListRequest extends GetOperation {
    String mProvince;
    int mPage;

    public OnlineDoctorListRequest(NetworkOperation.OperationListener listener, String province, int page) {
        super(listener);
        mProvince = province;
        mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder sb = new StringBuilder();
        // page is always sent. province is added only when non-empty and is URL-encoded as UTF-8,
        // so spaces and non-ASCII names survive.
        sb.append("/personal_doctor/primary_doctor/list/new/?page=");
        sb.append(mPage);
        if (!TextUtils.isEmpty(mProvince)) {
            sb.append("&province=");
            try {
                sb.append(URLEncoder.encode(mProvince, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        OnlineDoctorInfoList onlineDoctorList = new OnlineDoctorInfoList();
        onlineDoctorList.fromJSONString(response);
        try {
            JSONObject jsonobject = NBSJSONObjectInstrumentation.init(response);
            JSONArray jsonarray = jsonobject.getJSONArray("primary_doctor_list");
            // The raw array is indexed by the parsed list's positions, so both must keep the same
            // order. If the raw array is shorter, getJSONObject throws and the whole page becomes
            // null.
            for (int index = 0; index < onlineDoctorList.doctorList.size(); index++) {
                JSONObject doctorInfo = jsonarray.getJSONObject(index);
                onlineDoctorList.doctorList.get(index).timeIdList = OnlineDoctorInfoRequest.getEmbededListInfo(doctorInfo, "online_time_id_list");
                onlineDoctorList.doctorList.get(index).timeList = OnlineDoctorInfoRequest.getEmbededListInfo(doctorInfo, "online_time_list");
                // Called for each doctor only after both of its time lists have been assigned.
                onlineDoctorList.doctorList.get(index).getShowTimeList();
            }
            return new NetworkOperation.OperationResult(onlineDoctorList);
        } catch (JSONException jsonexception) {
            // Any JSON error discards the whole page rather than returning partly filled doctors.
            jsonexception.printStackTrace();
        }
        return new NetworkOperation.OperationResult(null);
    }
}
