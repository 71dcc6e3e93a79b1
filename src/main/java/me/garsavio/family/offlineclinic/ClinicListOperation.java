/*
 * Builds the paged clinic list query from the user's filters and location, and parses the reply
 * into ClinicDetail objects. Each constructor argument is kept in a field and read only in
 * buildUrlQuery. parseResponseString walks the "clinic_list" array in order. It always returns a
 * list, which is empty when the array is missing or parsing fails before the first clinic.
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

public final class ClinicListOperation extends GetOperation {

    public ClinicListOperation(int page, String city, double latitude, double longitude,
            String time, String county, String department, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mPage = page;
        this.mCity = city;
        this.mLat = latitude;
        this.mLon = longitude;
        this.mTime = time;
        this.mConty = county;
        this.mDepartment = department;
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder sb = new StringBuilder("/offline_clinic/clinic/list/?page=" + mPage);
        // Null or empty filters are left out of the query entirely rather than sent empty. Filters
        // that are present are URL-encoded.
        if (!TextUtils.isEmpty(mCity)) {
            sb.append("&city=" + URLEncoder.encode(mCity));
        }
        if (!TextUtils.isEmpty(mTime)) {
            sb.append("&time=" + URLEncoder.encode(mTime));
        }
        if (!TextUtils.isEmpty(mConty)) {
            sb.append("&county=" + URLEncoder.encode(mConty));
        }
        if (!TextUtils.isEmpty(mDepartment)) {
            // The department value is sent under the parameter name clinic.
            sb.append("&clinic=" + URLEncoder.encode(mDepartment));
        }

        // Coordinates are always sent, even when not set. The default 0.0 gives
        // "&lat=0.0&lon=0.0", and a value such as 31.2 is written by Java's double-to-string
        // conversion as "31.2".
        sb.append("&lat=" + mLat + "&lon=" + mLon);

        return sb.toString();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonStr) {
        ArrayList<ClinicDetail> mClinicDetailList = new ArrayList<>();
        try {
            JSONObject mJsonObject = NBSJSONObjectInstrumentation.init(jsonStr);
            JSONArray mJsonClinicArray = mJsonObject.optJSONArray("clinic_list");
            if (mJsonClinicArray != null) {
                int size = mJsonClinicArray.length();
                for (int i = 0; i < size; ++i) {
                    JSONObject object = mJsonClinicArray.optJSONObject(i);
                    ClinicDetail clinicDetail = (ClinicDetail) new ClinicDetail().fromJSONObject(object);
                    mClinicDetailList.add(clinicDetail);
                }
            }
        } catch (Exception e) {
            // The error is printed and swallowed, so clinics parsed before it stay in the returned
            // list.
            e.printStackTrace();
        }

        return new NetworkOperation.OperationResult(mClinicDetailList);
    }

    private double mLat = 0.0;
    private double mLon = 0.0;
    private String mTime = "";
    private String mConty = "";
    private String mDepartment = "";
    private String mCity;
    private int mPage = 0;
}
