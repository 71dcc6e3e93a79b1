/*
 * Searches for doctors near a coordinate by keyword with a GET request. The JSON array reply
 * becomes a list of NearbyDoctorDetail objects. NearbyDoctorDetail extends Doctor with fields
 * bound to JSON keys through JSONDict annotations.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.Doctor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchNearbyDoctorOperation extends GetOperation {

    private double latitude;
    private double longitude;
    private String query;

    private boolean isLocal;

    /**
     * This constructor takes longitude before latitude, while the query string puts la before lo.
     */
    public SearchNearbyDoctorOperation(final String query, final double longtitude,
            final double latitude, final OperationListener listener) {
        super(listener);
        this.query = query;
        this.latitude = latitude;
        this.longitude = longtitude;
        this.isLocal = true;
    }

    public SearchNearbyDoctorOperation(final String query, final double longtitude,
            final double latitude, final boolean isLocal, final OperationListener listener) {
        super(listener);
        this.query = query;
        this.latitude = latitude;
        this.longitude = longtitude;
        this.isLocal = isLocal;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps a dot as the decimal separator and %.5f prints five decimal places, so
        // latitude 39.9042 becomes 39.90420. The keyword is URL-encoded with the platform default
        // charset.
        return String.format(Locale.US, "/api/v4/nearby/doctor/search?la=%.5f&lo=%.5f&keyword=%s",
                latitude, longitude, URLEncoder.encode(query));
    }

    @Override
    protected final OperationResult parseResponseString(final Context context, final String responseString) {
        OperationResult operationResult = null;
        try {
            List<NearbyDoctorDetail> nearbyDoctorList = new LinkedList<NearbyDoctorDetail>();
            // A body that is not a JSON array throws a JSONException, which is swallowed, and the
            // method returns null.
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(responseString);
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject returns null for entries that are not objects. Any entry for which
                // fromJSONObject returns null is left out of the list.
                JSONObject jo = jsonArray.optJSONObject(i);
                NearbyDoctorDetail nearbyDoctorDetail =
                        (NearbyDoctorDetail) new NearbyDoctorDetail().fromJSONObject(jo);

                if (nearbyDoctorDetail != null) {
                    nearbyDoctorList.add(nearbyDoctorDetail);
                }
            }
            operationResult = new OperationResult(nearbyDoctorList);
        } catch (JSONException e) {
        }

        return operationResult;
    }

    /**
     * Adds department, distance, hospital, a doctor flag and speciality to Doctor. The fields are
     * private, and this class declares no accessors for them.
     */
    public static class NearbyDoctorDetail extends Doctor {
        private static final long serialVersionUID = 6017662690010602984L;
        @JSONDict(key = "department_name")
        private String mDepartment;
        @JSONDict(key = "dist")
        private String mDistance;
        @JSONDict(key = "hospital_name")
        private String mHospital;
        @JSONDict(key = "is_garsavio_doctor")
        private boolean mIsGarsavioDoctor;
        @JSONDict(key = "good_at")
        private String mSpeciality;
    }
}
