/*
 * GET request for one page of the famous doctor list, optionally filtered by city and clinic; the
 * response is parsed into FamousDoctorListInfo.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import java.util.Locale;

public final class FamousDoctorListRequest extends GetOperation {
    private String mCity;
    private String mClinicNO;
    /**
     * Kept as 1 or 0 to match the get_filter query value.
     */
    private int mGetFilter;
    private int mPage = 1;

    public FamousDoctorListRequest(String city, String clinic_no, int page, boolean getFilter, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mCity = city;
        this.mClinicNO = clinic_no;
        this.mPage = page;
        this.mGetFilter = getFilter ? 1 : 0;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        String query = String.format(Locale.US, "/api/v6/famous_doctor/list/?page=%d&get_filter=%d", Integer.valueOf(this.mPage), Integer.valueOf(this.mGetFilter));
        // A null city leaves the parameter out, while an empty one sends "city=" with no value;
        // values are appended as given.
        if (this.mCity != null) {
            query = query + "&city=" + this.mCity;
        }
        // clinic_no is always sent, with an empty value when null or empty. For example, page 1,
        // filter on and city "abc" give ...?page=1&get_filter=1&city=abc&clinic_no=.
        if (TextUtils.isEmpty(this.mClinicNO)) {
            return query + "&clinic_no=";
        }
        return query + "&clinic_no=" + this.mClinicNO;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final JSONableObject prepareResultObject() {
        return new FamousDoctorListInfo();
    }
}
