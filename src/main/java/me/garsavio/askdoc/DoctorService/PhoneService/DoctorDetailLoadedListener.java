/*
 * Doctor detail callback for the pay activity that stores a loaded ClinicDoctorDetail in
 * mDoctorDetail and renders it, and shows a network error toast when an error is reported.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DoctorDetailLoadedListener implements DoctorDetailRequest.DetailCallback {
    final PhoneServicePayActivity activity;

    DoctorDetailLoadedListener(PhoneServicePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDoctorDetailLoadedListener(ClinicDoctorDetail doctorDetail, Exception error) {
        if (error != null) {
            this.activity.showToast(AppResourceIds.StringRes2.default_network_error);
        }
        // The error and detail checks are independent, so with both an error and a detail the
        // toast shows and the detail still renders; with neither, nothing happens.
        if (doctorDetail != null) {
            this.activity.mDoctorDetail = doctorDetail;
            this.activity.renderDoctorDetail(this.activity.mDoctorDetail);
        }
    }
}
