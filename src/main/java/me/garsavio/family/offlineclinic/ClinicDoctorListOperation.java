/*
 * Fetches one page of a clinic's doctor list and turns the reply into FamousDoctorListDetail
 * objects. The constructor fixes the clinic id and the page, and buildUrlQuery puts both into the
 * request path. parseResponseString then reads the "doctor_list" array in order. The result always
 * wraps an ArrayList, even when the reply has no doctors.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ClinicDoctorListOperation extends GetOperation {

    public ClinicDoctorListOperation(int page, NetworkOperation.OperationListener listener, String clinicInfoId) {
        super(listener);
        this.mClinicInfoId = clinicInfoId;
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // The clinic id is inserted unencoded and the page is an int, so id "12" with page 2 gives
        // /api/v7/garsavio_clinic/12/famous_doctor_list/?page=2.
        return "/api/v7/garsavio_clinic/" + this.mClinicInfoId
                + "/famous_doctor_list/?page=" + this.mPage;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String jsonStr) {
        ArrayList<FamousDoctorListDetail> mFamousDoctorList = new ArrayList<>();
        try {
            JSONObject json = NBSJSONObjectInstrumentation.init(jsonStr);
            JSONArray array = json.optJSONArray("doctor_list");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.optJSONObject(i);
                    FamousDoctorListDetail model = (FamousDoctorListDetail) new FamousDoctorListDetail().fromJSONObject(jsonObj);
                    mFamousDoctorList.add(model);
                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so the listener gets the doctors parsed
            // before the failure, or an empty list.
            e.printStackTrace();
        }
        NetworkOperation.OperationResult result = new NetworkOperation.OperationResult(mFamousDoctorList);
        return result;
    }

    private String mClinicInfoId;
    private int mPage = 0;
}
