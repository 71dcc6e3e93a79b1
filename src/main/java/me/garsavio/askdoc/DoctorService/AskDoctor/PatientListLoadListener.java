/*
 * Receives the patient profile list for the profile list screen. It always hides the loading
 * fragment first, then shows the list on success or a network-error toast otherwise.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager;

final class PatientListLoadListener implements CachedDataManager.RemoteDataListener {
    final PatientProfileInfoActivity40 activity;


    PatientListLoadListener(PatientProfileInfoActivity40 patientProfileInfoActivity40) {
        this.activity = patientProfileInfoActivity40;
    }

    @Override
    public final void onGetRemoteDataFinish(Object data, Exception exception) {
        this.activity.getLoadingFragment().hide();
        // A null result without an exception counts as a failure. On success, the data is cast to
        // an ArrayList of PatientProfileInfo with no type check.
        if(exception == null && data != null) {
            this.activity.showPatientData(((ArrayList<PatientProfileInfo>)data));
        }else {
            this.activity.showToast(AppResourceIds.StringRes2.default_network_error);
        }
    }
}
