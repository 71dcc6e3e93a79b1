/*
 * Completion callback for a patient-data operation started by the self-check add screen. On
 * success it closes the loading indicator and passes the returned profile to addSuccess; otherwise
 * it shows a "network request error, please retry" toast.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;

final class AddSelfCheckCallback implements PatientDataManager.PatientOperationListener {
    final PatientProfileSelfCheckAddActivity activity;


    AddSelfCheckCallback(PatientProfileSelfCheckAddActivity patientProfileSelfCheckAddActivity) {
        this.activity = patientProfileSelfCheckAddActivity;
    }

    @Override
    public final void onPatientOperationFinish(PatientProfileInfo info, Exception exception) {
        // Both checks are needed: a null profile that arrives without an exception is also treated
        // as a failure.
        if(exception == null && info != null) {
            this.activity.dismissCommonLoading();
            this.activity.addSuccess(info);
        }else {
            this.activity.showToast("网络请求错误，请重试");
            this.activity.dismissCommonLoading();
        }
    }
}
