/*
 * GET request for the doctors a referral can go to, filtered by clinic, second-class clinic, sort
 * type, province and city. The filters are stored as given and turned into a query string only
 * when the URL is built. The reply is parsed into an OnlineReferralDoctorList.
 */
package me.garsavio.family.referral;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorListOperation extends GetOperation {
    private String mClinicNo;
    private String mSecondClinicNo;
    private String mSortType;
    private String mProvince;
    private String mCity;

    public DoctorListOperation(NetworkOperation.OperationListener listener, String clinicNo, String secondClinicNo, String sortType, String province, String city) {
        super(listener);
        this.mClinicNo = clinicNo;
        this.mSecondClinicNo = secondClinicNo;
        this.mSortType = sortType;
        this.mProvince = province;
        this.mCity = city;
    }

    public final String buildUrlQuery() {
        StringBuilder sb = new StringBuilder();
        sb.append("/personal_doctor/online_referral/user/doctor/list/");
        sb.append("?");

        // clinic_no is appended without a check and always comes right after "?", so each optional
        // parameter below can begin with "&".
        sb.append("clinic_no=").append(mClinicNo);
        // Each optional filter is added only when TextUtils.isEmpty is false, which treats null
        // and "" alike. For example, clinic "5" with sort "2" and nothing else gives
        // ?clinic_no=5&sort_type=2.
        if (!TextUtils.isEmpty(mSecondClinicNo)) {
            sb.append("&second_class_clinic_no=").append(mSecondClinicNo);
        }
        if (!TextUtils.isEmpty(this.mSortType)) {
            sb.append("&sort_type=").append(this.mSortType);
        }
        if (!TextUtils.isEmpty(mProvince)) {
            sb.append("&province=").append(mProvince);
        }
        if (!TextUtils.isEmpty(mCity)) {
            sb.append("&city=").append(mCity);
        }

        return sb.toString();
    }

    protected final JSONableObject prepareResultObject() {
        return new OnlineReferralDoctorList();
    }
}
