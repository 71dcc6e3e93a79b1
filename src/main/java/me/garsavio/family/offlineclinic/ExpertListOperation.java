/*
 * Requests offline clinic doctors in one of two modes, chosen by the constructor. The full
 * constructor sets the page, filters and coordinates and asks for a doctor list. The city-only
 * constructor sets isNeedSelectInfo to 1 and the page to 1, and asks for the filter options
 * instead. buildUrlQuery sends the mode as with_select_info. parseResponseString reads either
 * "select_info" into a SelectInfoDetail or "doctor_list" into ExpertDetail objects, and returns
 * only the one that matches the mode.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ExpertListOperation extends GetOperation {

    public ExpertListOperation(int page, String city, String time, String county,
            String clinic, double latitude, double longitude, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mPage = page;
        this.mCity = city;
        this.mTime = time;
        this.mCounty = county;
        this.mClinic = clinic;
        this.mLat = latitude;
        this.mLon = longitude;
    }

    public ExpertListOperation(String city, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mCity = city;
        // In this mode time, county and clinic stay null and are left out of the query, and lat
        // and lon stay 0.0.
        this.isNeedSelectInfo = 1;
        this.mPage = 1;
    }

    @Override
    public final String buildUrlQuery() {
        // with_select_info is always sent: 0 for list requests and 1 for the filter options.
        StringBuilder sb = new StringBuilder("/offline_clinic/doctor/list/?page=" + mPage
                + "&with_select_info=" + isNeedSelectInfo);
        // Null or empty filters are skipped and the rest are URL-encoded. The city-only
        // constructor yields page=1&with_select_info=1, then &city= with the encoded city, then
        // &lat=0.0&lon=0.0.
        if (!TextUtils.isEmpty(mCity)) {
            sb.append("&city=" + URLEncoder.encode(mCity));
        }
        if (!TextUtils.isEmpty(mTime)) {
            sb.append("&time=" + URLEncoder.encode(mTime));
        }
        if (!TextUtils.isEmpty(mCounty)) {
            sb.append("&county=" + URLEncoder.encode(mCounty));
        }
        if (!TextUtils.isEmpty(mClinic)) {
            sb.append("&clinic=" + URLEncoder.encode(mClinic));
        }
        sb.append("&lat=" + mLat + "&lon=" + mLon);

        return sb.toString();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonStr) {
        JSONArray array = null;
        ArrayList<ExpertDetail> mExpertList = null;
        SelectInfoDetail mSelectInfoDetail = null;
        try {
            // The mode decides which key is read; the other part of the reply is ignored.
            if (this.isNeedSelectInfo == 1) {
                JSONObject openCityDetailListObject = NBSJSONObjectInstrumentation.init(jsonStr).optJSONObject("select_info");
                mSelectInfoDetail = (SelectInfoDetail) new SelectInfoDetail().fromJSONObject(openCityDetailListObject);
            } else {
                array = NBSJSONObjectInstrumentation.init(jsonStr).optJSONArray("doctor_list");
                if (array != null) {
                    // The list is created only when doctor_list exists, so a reply without it
                    // gives null data rather than an empty list.
                    mExpertList = new ArrayList<>();
                    int size = array.length();
                    for (int i = 0; i < size; ++i) {
                        JSONObject object = array.optJSONObject(i);
                        ExpertDetail expertDetail = (ExpertDetail) new ExpertDetail().fromJSONObject(object);
                        mExpertList.add(expertDetail);
                    }
                }
            }
        } catch (Exception e) {
            // After a failure the result is null in select mode, or the partly filled list, or
            // null, in list mode.
            e.printStackTrace();
        }

        // The select info request yields the filter options, otherwise the expert list
        Object result = null;
        if (isNeedSelectInfo == 1)
            result = mSelectInfoDetail;
        else {
            result = mExpertList;
        }

        return new NetworkOperation.OperationResult(result);
    }

    private double mLat = 0.0;
    private double mLon = 0.0;
    private String mTime;
    private String mCounty;
    private String mClinic;
    private String mCity;
    private int mPage = 0;
    private int isNeedSelectInfo = 0;
}
