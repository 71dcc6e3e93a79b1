/*
 * Describes a GET request for one page of doctor search results. The constructor stores the
 * filters, buildUrlQuery assembles the path and query string, and each result is parsed into a
 * ClinicDoctorDetail.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorSearchRequest2 extends GetOperation {

    public DoctorSearchRequest2(int clinicNo, String doctorType, String query, int page,
            NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        mClinicId = clinicNo;
        mType = doctorType;
        mPage = page;
        try {
            // The query is URL-encoded as UTF-8, so "a b" is stored as "a+b"; every Java platform
            // supports UTF-8, so this catch only satisfies the checked exception.
            mQuery = URLEncoder.encode(query, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    private int mClinicId;
    private String mType;
    private String mQuery;
    private int mPage;

    @Override
    public String buildUrlQuery() {
        String url = "/api/v4/doctor_search_v2/?from_type=zhaoyisheng&page=" + mPage;
        url += "&query=" + mQuery;
        // A value of -1 means there is no clinic filter, so clinic_no is left out.
        if (mClinicId != -1) {
            url += "&clinic_no=" + mClinicId;
        }
        // A null or empty type leaves out the type parameter.
        if (!TextUtils.isEmpty(mType)) {
            url += "&type=" + mType;
        }
        // The finished path is passed through LocationStore.appendToUrl together with the
        // request's context.
        return LocationStore.appendToUrl(this.getContext(), url);
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return new ClinicDoctorDetail();
    }

}
