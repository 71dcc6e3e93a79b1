/*
 * Describes a GET for a doctor's home page. The path built from the doctor id is followed by an
 * optional extra-parameters string, and the response is parsed into a ClinicDoctorHomeDetail
 * wrapped in an operation result.
 */
package me.garsavio.docservice.model.doctor.home;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorHomeDetailRequest extends GetOperation {
    private String mDoctorId;
    private String mMoreParams;
    private String mQueryId;

    public DoctorHomeDetailRequest(String doctorId, String moreParams, String queryId) {
         this.mDoctorId = doctorId;
         this.mQueryId = queryId;
         // Null or empty extras become "", so buildUrlQuery never appends the text "null". For
         // example, doctorId 42 with null extras yields /api/v8/doctor/42/detail/.
         if (TextUtils.isEmpty(moreParams)) {
             this.mMoreParams = "";
         } else {
             this.mMoreParams = moreParams;
         }
    }

    @Override
    public final String buildUrlQuery() {
        // Extras are appended unchanged after the trailing slash, so they must carry their own
        // separator, such as a leading question mark.
        return String.format(Locale.getDefault(), "/api/v8/doctor/%s/detail/", new Object[]{this.mDoctorId}) + this.mMoreParams;
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        ClinicDoctorHomeDetail clinicDoctorHomeDetail = new ClinicDoctorHomeDetail();
        clinicDoctorHomeDetail.fromJSONString(response);
        return new NetworkOperation.OperationResult(clinicDoctorHomeDetail);
    }
}
