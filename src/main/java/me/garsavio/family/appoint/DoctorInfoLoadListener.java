/*
 * Receives the remote doctor-info load for AppointDoctorDetailActivity. It hides the progress
 * dialog first. It then shows the error, opens the appoint-time screen when data arrived, or shows
 * a load-error string.
 */
package me.garsavio.family.appoint;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.datamanager.CachedDataManager;

final class DoctorInfoLoadListener implements CachedDataManager.RemoteDataListener {
    final AppointDoctorDetailActivity doctorActivity;

    DoctorInfoLoadListener(AppointDoctorDetailActivity activity) {
        this.doctorActivity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception error) {
        this.doctorActivity.dismissProgressDialog();

        // An error takes precedence even when data is also present.
        if (error != null) {
            this.doctorActivity.showToast(error.toString());
        } else if (data != null) {
            this.doctorActivity.gotoAppointTimeActivity();
        } else {
            this.doctorActivity.showToast(AppResourceIds.StringRes2.user_info_load_error);
        }
    }
}
