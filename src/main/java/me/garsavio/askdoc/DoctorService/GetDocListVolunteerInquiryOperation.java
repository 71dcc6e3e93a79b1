/*
 * Network GET for one page of doctors in the volunteer inquiry list. buildUrlQuery builds the
 * request path from page, sort and an optional clinic number. parseResponseString turns the JSON
 * reply into the doctors list, which it returns as the operation result.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetDocListVolunteerInquiryOperation extends GetOperation {

    private int mPage;
    private String mSort;
    private int mClinicNo;

    public GetDocListVolunteerInquiryOperation(int page, String sort, int clinicNo, NetworkOperation.OperationListener opListener) {
        super(opListener);

        this.mPage = page;
        this.mSort = sort;
        this.mClinicNo = clinicNo;
    }

    @Override
    public final String buildUrlQuery() {
        String url = "";
        // -1 means no clinic filter, so clinic_no is left out of the query. For page 2, sort "x"
        // and clinic 5 the path is /api/v7/doctor_list_tel_price_one/?clinic_no=5&sort=x&page=2,
        // and with clinic -1 it ends ?sort=x&page=2.
        if (mClinicNo != -1) {
            url = String.format("/api/v7/doctor_list_tel_price_one/?" +
                            "clinic_no=%s&sort=%s&page=%d",
                    Integer.toString(mClinicNo),
                    mSort,

                    mPage);
        } else {
            url = String.format("/api/v7/doctor_list_tel_price_one/?" +
                            "sort=%s&page=%d",

                    mSort,

                    mPage);
        }

        return url;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(final Context context, final String responseString) {
        VolunteerInquiryDocList hospitalList = new VolunteerInquiryDocList();
        hospitalList.fromJSONString(responseString);

        return new NetworkOperation.OperationResult(hospitalList.doctors);
    }

    public static class VolunteerInquiryDocList extends JSONableObject {

        @JSONDict(key = "doctors")
        public ArrayList<ClinicDoctorDetail> doctors;

    }
}
