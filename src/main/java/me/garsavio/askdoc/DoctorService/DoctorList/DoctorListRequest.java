/*
 * Builds the GET path for the doctor list request. The page number is always included; clinic,
 * sort, type and province are added in that order only when set. The result is supplied as a new
 * GetDoctorListResult.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorListRequest extends GetOperation {
    /**
     * The value -1 means no clinic; buildUrlQuery then leaves clinic_no out.
     */
    protected int mClinicId;
    protected int mPage;
    protected String mProvince;
    protected String mSort;
    protected String mType;

    public DoctorListRequest(int clinicId, String province, String sort, String type, int page, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mClinicId = clinicId;
        this.mProvince = province;
        this.mSort = sort;
        this.mType = type;
        this.mPage = page;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        String url = "/api/v4/doctor_list?page=" + this.mPage;
        if (this.mClinicId != -1) {
            url = url + "&clinic_no=" + this.mClinicId;
        }
        // Sort and type are appended without URL encoding, so they must already be valid as query
        // string values.
        if (!TextUtils.isEmpty(this.mSort)) {
            url = url + "&sort=" + this.mSort;
        }
        if (!TextUtils.isEmpty(this.mType)) {
            url = url + "&type=" + this.mType;
        }
        // Only the province is URL-encoded, as UTF-8, and it comes last. For example page 1,
        // clinic -1, empty sort and type, and province "a b" give
        // "/api/v4/doctor_list?page=1&province=a+b".
        if (!TextUtils.isEmpty(this.mProvince)) {
            try {
                return url + "&province=" + URLEncoder.encode(this.mProvince, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return url;
            }
        }
        return url;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final JSONableObject prepareResultObject() {
        return new GetDoctorListResult();
    }
}
