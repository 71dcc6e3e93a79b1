/*
 * Receives the remote patient profile list for PatientManageActivity and passes it to
 * updateListView when it holds at least one entry. A first entry whose patient id is -1 also shows
 * a load-error toast and calls finish.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.CachedDataManager.RemoteDataListener;

final class PatientListLoadCallback implements RemoteDataListener {
    final PatientManageActivity activity;

    PatientListLoadCallback(PatientManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGetRemoteDataFinish(Object result, Exception exception) {
        @SuppressWarnings("unchecked")
        ArrayList<PatientProfileInfo> profileList = (ArrayList<PatientProfileInfo>) result;
        if (result != null && profileList.size() > 0) {
            if (profileList.get(0).getPatientId() == -1) {
                activity.showToast(StringRes2.patient_manage_load_data_error);
                activity.finish();
            }
            activity.updateListView(profileList);
        }
    }
}
