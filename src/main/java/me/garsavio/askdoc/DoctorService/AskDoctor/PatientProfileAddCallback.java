/*
 * Completes a patient-add request. For a non-null profile with no error it closes loading and
 * hands the profile to addSuccess; otherwise it shows a fixed retry toast and closes loading.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager.PatientOperationListener;

final class PatientProfileAddCallback implements PatientOperationListener {

    final PatientProfileAddActivity activity;

    PatientProfileAddCallback(PatientProfileAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPatientOperationFinish(PatientProfileInfo profileInfo, Exception error) {
        // A null profile is treated like an error even when no exception came back.
        if (error != null || profileInfo == null) {
            activity.showToast("网络请求错误，请重试");
            activity.dismissCommonLoading();
            return;
        }
        activity.dismissCommonLoading();
        activity.addSuccess(profileInfo);
    }
}
