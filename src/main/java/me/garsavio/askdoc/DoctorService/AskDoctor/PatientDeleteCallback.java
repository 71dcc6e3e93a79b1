package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

/**
 * Result of deleting one profile on the patient management screen; success depends only on the
 * exception.
 */
final class PatientDeleteCallback implements PatientDataManager.PatientOperationListener {
    final PatientManageActivity activity;
    final PatientProfileInfo profileInfo;

    PatientDeleteCallback(PatientManageActivity activity, PatientProfileInfo info) {
        this.activity = activity;
        this.profileInfo = info;
    }

    /**
     * Success depends only on whether the exception is null.
     */
    @Override
    public final void onPatientOperationFinish(PatientProfileInfo info, Exception exception) {
        // This uses the profile captured at construction, not the one the listener passes in.
        activity.onPatientRemoved(profileInfo, exception == null);
    }
}
