/*
 * Describes a GET for one doctor's detail. The path embeds the doctor id, and the response text is
 * parsed into a ClinicDoctorDetail that comes back wrapped in an operation result.
 */
package me.garsavio.docservice.model.doctor.detail;

import android.content.Context;

import java.util.Locale;

import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorDetailRequest extends GetOperation {
    private String mDoctorId;

    public DoctorDetailRequest(String doctorId) {
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // String.format writes a null id as the text "null". For example, doctor "42" gives
        // /api/v4/doctor/42/detail.
        return String.format(Locale.getDefault(), "/api/v4/doctor/%s/detail", new Object[]{this.mDoctorId});
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        ClinicDoctorDetail clinicDoctorDetail = new ClinicDoctorDetail();
        clinicDoctorDetail.fromJSONString(response);
        return new NetworkOperation.OperationResult(clinicDoctorDetail);
    }
}
