package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * GET request for a page of the doctor list, optionally limited by clinic, sort, type and
 * province.
 */
public final class DoctorListRequest extends GetOperation {
    protected int mClinicId;
    protected int mPage;
    protected String mProvince;
    protected String mSort;
    protected String mType;

    public DoctorListRequest(int i, String str, String str2, String str3, int i2, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mClinicId = i;
        this.mProvince = str;
        this.mSort = str2;
        this.mType = str3;
        this.mPage = i2;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        String str = "/api/v4/doctor_list?page=" + this.mPage;
        // -1 means no clinic, so clinic_no is left out.
        if (this.mClinicId != -1) {
            str = str + "&clinic_no=" + this.mClinicId;
        }
        if (!TextUtils.isEmpty(this.mSort)) {
            // sort and type are added without encoding; only the province is encoded.
            str = str + "&sort=" + this.mSort;
        }
        if (!TextUtils.isEmpty(this.mType)) {
            str = str + "&type=" + this.mType;
        }
        if (!TextUtils.isEmpty(this.mProvince)) {
            try {
                return str + "&province=" + URLEncoder.encode(this.mProvince, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return str;
            }
        }
        return str;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final JSONableObject prepareResultObject() {
        return new GetDoctorListResult();
    }
}
